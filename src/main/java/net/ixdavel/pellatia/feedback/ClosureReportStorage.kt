/*
 * Contract to keep closure reports: load them all, or add one.
 */
package net.ixdavel.pellatia.feedback

import net.ixdavel.pellatia.feedback.closures.model.ClosureReport

interface ClosureReportStorage {
    fun loadClosureReports(): List<ClosureReport>
    fun addClosureReport(closureReport: ClosureReport)
}
