/*
 * Callbacks through which a preview is delivered to, or withdrawn from, a listener.
 */
package net.ixdavel.pellatia.navigation.preview

interface PreviewListener {
    fun onPreviewUpdated(preview: Preview)
    fun onPreviewClosed()
}
