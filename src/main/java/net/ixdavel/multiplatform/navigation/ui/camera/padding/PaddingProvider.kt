/*
 * Contract for supplying optional camera padding.
 */
package net.ixdavel.multiplatform.navigation.ui.camera.padding

import net.ixdavel.multiplatform.navigation.ui.camera.CameraUpdate

interface PaddingProvider {
    val padding: CameraUpdate.Padding?
}
