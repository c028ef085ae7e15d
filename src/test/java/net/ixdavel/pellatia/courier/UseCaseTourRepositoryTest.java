/*
 * Exercises UseCaseTourRepository as CourierApiSession builds it, with a CourierClient against the
 * courier API that StubServers serves and an in-memory TourStorage. Each test creates a tour
 * through the repository. It then either changes the tour through the repository and reads the
 * server's copy back with client.getTour, or changes it through the client and waits for the
 * repository to catch up. The repository answers asynchronously, so every check first waits with
 * LoggedInCourier.until. A plain Application runs under Robolectric, so no activity takes part.
 */
package net.ixdavel.pellatia.courier;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;

import net.ixdavel.multiplatform.core.model.LatLng;
import net.ixdavel.multiplatform.core.units.Duration;
import net.ixdavel.pellatia.courier.changeset.SchedulingChangesetValidator;
import net.ixdavel.pellatia.courier.communication.CourierApiSession;
import net.ixdavel.pellatia.courier.communication.CourierClient;
import net.ixdavel.pellatia.courier.model.Tour;
import net.ixdavel.pellatia.courier.model.Tour.PreparationStep;
import net.ixdavel.pellatia.courier.model.Tour.Stop.State;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static net.ixdavel.pellatia.activity.LoggedInCourier.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * The courier's tour against the courier API stand-in: creating a tour, stop states, the stop
 * order and changeset polling, through the repository the app's CourierModule builds.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UseCaseTourRepositoryTest {

    /**
     * JUnit builds a new instance for each test, so each test gets its own client, repository and
     * stored tour, while the server is shared.
     */
    private final CourierClient client = CourierApiSession.client();
    private final UseCaseTourRepository repository = CourierApiSession.repository(client);

    /**
     * Creates a tour whose first stop is labels[0] and adds one stop for each further label at
     * latitude 52.37 + i/100, so i = 1 gives 52.38 and i = 2 gives 52.39. It then waits until the
     * repository holds labels.length stops and reports no update in progress. The callback writes
     * into a one-element array because the anonymous class can only capture effectively final
     * locals, and onFailed throws so that a failed creation fails the test.
     */
    private Tour createTour(String name, String... labels) throws Exception {
        Tour[] created = new Tour[1];
        repository.createTour(name, new LatLng(52.3744, 9.7386), labels[0], new TourRepository.CreateTourCallback() {
            @Override public void onCreated(Tour tour) { created[0] = tour; }
            @Override public void onFailed(Exception e) { throw new AssertionError(e); }
        });
        // Waits for both the callback and the repository's own tour, so addStop runs on a
        // repository that already holds the tour.
        until("the created tour", () -> created[0] != null && repository.getTour() != null);
        for (int i = 1; i < labels.length; i++) {
            repository.addStop(new LatLng(52.37 + i / 100.0, 9.73), labels[i]);
        }
        repository.refreshTour(null);
        until("the tour with its added stops", () -> repository.getFlatStops().size() == labels.length && !repository.getUpdating());
        return repository.getTour();
    }

    private static List<String> ids(List<Tour.Stop> stops) {
        // A state with no entry in the stops map gives null, which becomes an empty list so that
        // comparisons with List.of still work.
        return stops == null ? Collections.emptyList() : stops.stream().map(Tour.Stop::getId).collect(Collectors.toList());
    }

    @Test
    public void stopStateChangeReachesServerAndComesBack() throws Exception {
        Tour tour = createTour("Frühtour", "Kröpcke 1, Hannover", "Lister Meile 20, Hannover");
        Tour.Stop stop = tour.getStops().get(State.OPEN).get(0);

        repository.setStopState(stop.getId(), State.DONE);
        // applied on the device at once …
        assertEquals(List.of(stop.getId()), ids(repository.getStops().get(State.DONE)));
        // The repository's changeset moves away from the created tour's once the server has
        // answered the state change, so only then is the server's copy read.
        until("the stand-in's new changeset", () -> !tour.getChangeset().equals(repository.getChangeset()));

        // … and the tour the server sends again holds the stop as done
        Tour reloaded = client.getTour(tour.getId(), CourierApiSession.CONFIG.getInstanceId());
        assertEquals(List.of(stop.getId()), ids(reloaded.getStops().get(State.DONE)));
        // Equal changesets show that the repository took on the server's latest version of the
        // tour.
        assertEquals(reloaded.getChangeset(), repository.getChangeset());
    }

    @Test
    public void tourIsNamedAsTypedOrGetsAShortId() throws Exception {
        // Leading and trailing spaces are trimmed from the typed name, while a name made only of
        // blanks gets a generated one.
        assertEquals("Spätschicht", createTour("  Spätschicht ", "Aegidientorplatz 1, Hannover").getName());
        String generated = createTour(" ", "Aegidientorplatz 1, Hannover").getName();
        assertTrue(generated, generated.matches("[2-9A-HJ-NP-Z]{8}"));
    }

    @Test
    public void prioritisedStopLeadsAndThePreviousOneTurnsOpenAgain() throws Exception {
        Tour tour = createTour("Reihenfolge", "Kröpcke 1, Hannover", "Lister Meile 20, Hannover", "Engelbosteler Damm 5, Hannover");
        List<Tour.Stop> open = tour.getStops().get(State.OPEN);

        repository.prioritizeStop(open.get(1).getId());
        assertEquals(open.get(1).getId(), repository.getCurrentStop().getId());
        // Prioritising a second stop takes the lead from the first. The first stays open rather
        // than being skipped or done, so all three stops stay open.
        repository.prioritizeStop(open.get(2).getId());
        assertEquals(open.get(2).getId(), repository.getCurrentStop().getId());
        assertEquals(State.OPEN, repository.getStopById(open.get(1).getId()).getState());
        assertEquals(3, repository.getStops().get(State.OPEN).size());

        // the server agrees on the next stop once both changes have reached it
        until("the stand-in has the prioritised stop current", () -> {
            try {
                return open.get(2).getId().equals(
                        client.getTour(tour.getId(), CourierApiSession.CONFIG.getInstanceId()).getCurrentStop().getId());
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void wizardStepStatusesAndFinishingThePreparationReachTheServer() throws Exception {
        Tour tour = createTour("Vorbereitung", "Kröpcke 1, Hannover");
        // One flag per callback, each set by its own answer and polled by its own wait.
        boolean[] answered = new boolean[2];
        repository.setTourPreparationStatus(PreparationStep.Name.FIRST_STOP, PreparationStep.Status.VIEWED, new TourRepository.Callback() {
            @Override public void onDone() { answered[0] = true; }
            @Override public void onFailed(Exception e) { throw new AssertionError(e); }
        });
        until("the step status is answered", () -> answered[0]);
        // Read back from the server through reload rather than from the repository, so the check
        // covers the request that was sent.
        assertEquals(PreparationStep.Status.VIEWED, step(reload(tour), PreparationStep.Name.FIRST_STOP).getStatus());

        repository.finishTourPreparations(new TourRepository.Callback() {
            @Override public void onDone() { answered[1] = true; }
            @Override public void onFailed(Exception e) { throw new AssertionError(e); }
        });
        until("the finished preparation is answered", () -> answered[1]);
        // Finishing the preparation sets every step at the server to FINISHED, including steps
        // that were never marked as viewed.
        assertTrue(reload(tour).getPreparationStep().stream().allMatch(it -> it.getStatus() == PreparationStep.Status.FINISHED));
    }

    private Tour reload(Tour tour) throws Exception {
        return client.getTour(tour.getId(), CourierApiSession.CONFIG.getInstanceId());
    }

    private static PreparationStep step(Tour tour, PreparationStep.Name name) {
        // orElseThrow without arguments throws NoSuchElementException when the tour has no step of
        // that name.
        return tour.getPreparationStep().stream().filter(it -> it.getName() == name).findFirst().orElseThrow();
    }

    @Test
    public void changesetPollReloadsATourChangedOnTheServer() throws Exception {
        Tour tour = createTour("Abgleich", "Kröpcke 1, Hannover");
        Tour.Stop stop = tour.getStops().get(State.OPEN).get(0);
        // the dispatcher edits the tour from elsewhere
        client.setDriverInfo(tour.getId(), tour.getChangeset(), "Hintereingang",
                stop.getJobs().stream().map(Tour.Stop.Job::getId).collect(Collectors.toList()));

        // Builds the validator on its own single-thread scheduler with durations of 30 s and 5 s,
        // passing the repository in two argument positions. The driver-info change only shows in
        // the repository if a poll runs within the wait below.
        SchedulingChangesetValidator validator = new SchedulingChangesetValidator(Executors.newSingleThreadScheduledExecutor(),
                repository, client, Duration.Companion.fromSeconds(30), Duration.Companion.fromSeconds(5), repository);
        validator.start();
        // The driver info was set through the client, so it can only reach the repository's copy
        // of the stop through the validator's poll.
        until("the poll brings the changed driver info", () -> "Hintereingang".equals(repository.getStopById(stop.getId()).getDriverInfo()));
        // The validator is stopped before the last check, after the repository's changeset has
        // moved past the one the tour was created with.
        validator.stop();
        assertNotEquals(tour.getChangeset(), repository.getChangeset());
    }
}
