/*
 * Converts a Tour model tree into its TourDao persistence form and back, field by field, and keeps
 * no state. Each direction starts at a public convert that takes the whole tour. From there it
 * descends through private overloads for stops, jobs, shipment info and actors, and Kotlin picks
 * the overload from the argument type. Locations become LatLngDao pairs and lengths become plain
 * meter numbers. All other fields are assigned unchanged.
 */
package net.ixdavel.pellatia.persistence.tour

import net.ixdavel.multiplatform.core.model.LatLng
import net.ixdavel.multiplatform.core.units.Length
import net.ixdavel.pellatia.courier.model.Tour

class TourDaoConverter {

    fun convert(tour: Tour) : TourDao {
        return TourDao(
            id = tour.id,
            name = tour.name,
            changeset = tour.changeset,
            createdAt = tour.createdAt,
            destination = tour.destination?.let { convert(it) },
            orderLocked = tour.orderLocked,
            stops = tour.stops.mapValues {
                // mapValues keeps every key and its order, and each stop list is converted element
                // by element, so an empty list stays empty.
                it.value.map { stop -> convert(stop) }
            }
        )
    }

    /**
     * deliveryLocation is always read, while navigableLocation may be null. Distances are stored
     * as raw meters via meters(), and a null distance stays null.
     */
    private fun convert(stop: Tour.Stop) : TourDao.StopDao {
        return TourDao.StopDao(
            deliveryLocation = TourDao.LatLngDao(stop.deliveryLocation.latitude, stop.deliveryLocation.longitude),
            navigableLocation = stop.navigableLocation?.let { ll -> TourDao.LatLngDao(ll.latitude, ll.longitude) },
            addressLabel = stop.addressLabel,
            positionAccuracy = stop.positionAccuracy,
            navigationHeading = stop.navigationHeading,
            jobs = stop.jobs.map { convert(it) },
            state = stop.state,
            reachedDistance = stop.reachedDistance?.meters(),
            leavingDistance = stop.leavingDistance?.meters()
        )
    }

    private fun convert(job: Tour.Stop.Job) : TourDao.StopDao.JobDao {
        return TourDao.StopDao.JobDao(
            id = job.id,
            action = job.action,
            appointments = job.appointments.map {  TourDao.StopDao.JobDao.AppointmentDao(it.from, it.till, it.tag) },
            bucketInfo = job.bucketInfo,
            businessHours = job.businessHours.mapValues {
                // businessHours keeps its keys, and each list of time spans is copied in order
                // into TimeSpanDao start and end pairs.
                it.value.map { ts -> TourDao.StopDao.JobDao.TimeSpanDao(ts.start, ts.end) }
            },
            data = job.data,
            driverInfo = job.driverInfo,
            shipmentInfo = job.shipmentInfo?.let { convert(it) }
        )
    }

    /**
     * Recipient and sender are both required here, since each is passed to the actor overload,
     * whose parameter is non-null.
     */
    private fun convert(shipmentInfo: Tour.Stop.Job.ShipmentInfo) : TourDao.StopDao.JobDao.ShipmentInfoDao {
        return TourDao.StopDao.JobDao.ShipmentInfoDao(
            addressLabel = shipmentInfo.addressLabel,
            barcode = shipmentInfo.barcode,
            recipient = convert(shipmentInfo.recipient),
            sender = convert(shipmentInfo.sender),
            type = shipmentInfo.type
        )
    }

    private fun convert(actor: Tour.Stop.Job.ShipmentInfo.Actor) : TourDao.StopDao.JobDao.ShipmentInfoDao.ActorDao {
        return TourDao.StopDao.JobDao.ShipmentInfoDao.ActorDao(
            address = actor.address,
            company = actor.company,
            name =  actor.name,
            phone =  actor.phone
        )
    }

    /**
     * Reverses the mapping above, so a field added to any model or Dao type must be mapped in both
     * directions to survive a save and load.
     */
    fun convert(tourDao: TourDao) : Tour {
        return Tour(
            id = tourDao.id,
            name = tourDao.name,
            changeset = tourDao.changeset,
            createdAt = tourDao.createdAt,
            destination = tourDao.destination?.let { convert(it) },
            orderLocked = tourDao.orderLocked,
            stops = tourDao.stops.mapValues {
                it.value.map { stop -> convert(stop) }
            }
        )
    }

    /**
     * Stored meters are wrapped back into Length, so a reachedDistance of 25.0 becomes
     * Length.fromMeters(25.0), and null stays null.
     */
    private fun convert(stopDao: TourDao.StopDao) : Tour.Stop {
        return Tour.Stop(
            deliveryLocation = LatLng(stopDao.deliveryLocation.latitude, stopDao.deliveryLocation.longitude),
            navigableLocation = stopDao.navigableLocation?.let { ll -> LatLng(ll.latitude, ll.longitude) },
            addressLabel = stopDao.addressLabel,
            positionAccuracy = stopDao.positionAccuracy,
            navigationHeading = stopDao.navigationHeading,
            jobs = stopDao.jobs.map { convert(it) },
            state = stopDao.state,
            reachedDistance = stopDao.reachedDistance?.let { Length.fromMeters(it) },
            leavingDistance = stopDao.leavingDistance?.let { Length.fromMeters(it) }
        )
    }

    /**
     * Appointments map to Tour.Stop.Appointment and business-hours spans map to
     * Tour.Stop.Job.TimeSpan, mirroring the Dao nesting in reverse.
     */
    private fun convert(jobDao: TourDao.StopDao.JobDao) : Tour.Stop.Job {
        return Tour.Stop.Job(
            id = jobDao.id,
            action = jobDao.action,
            appointments = jobDao.appointments.map { Tour.Stop.Appointment(
                from = it.from,
                till = it.till,
                tag = it.tag)
            },
            bucketInfo = jobDao.bucketInfo,
            businessHours = jobDao.businessHours.mapValues {
                // Each span list keeps its order, so spans come back in the sequence they were
                // stored.
                it.value.map { ts ->  Tour.Stop.Job.TimeSpan(ts.start, ts.end) }
            },
            data = jobDao.data,
            driverInfo = jobDao.driverInfo,
            shipmentInfo = jobDao.shipmentInfo?.let { convert(it) }
        )
    }

    private fun convert(shipmentInfoDao: TourDao.StopDao.JobDao.ShipmentInfoDao) : Tour.Stop.Job.ShipmentInfo {
        return Tour.Stop.Job.ShipmentInfo(
            addressLabel = shipmentInfoDao.addressLabel,
            barcode = shipmentInfoDao.barcode,
            recipient = convert(shipmentInfoDao.recipient),
            sender = convert(shipmentInfoDao.sender),
            type = shipmentInfoDao.type
        )
    }

    /**
     * Copies address, company, name and phone one to one, as the forward actor mapping does.
     */
    private fun convert(actorDao: TourDao.StopDao.JobDao.ShipmentInfoDao.ActorDao) : Tour.Stop.Job.ShipmentInfo.Actor {
        return Tour.Stop.Job.ShipmentInfo.Actor(
            address = actorDao.address,
            company = actorDao.company,
            name =  actorDao.name,
            phone =  actorDao.phone
        )
    }
}
