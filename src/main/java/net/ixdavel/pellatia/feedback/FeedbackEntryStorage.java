/*
 * Contract for adding feedback entries one at a time and loading all of them back as a list.
 */
package net.ixdavel.pellatia.feedback;

import java.util.List;

import net.ixdavel.pellatia.feedback.model.FeedbackEntry;

public interface FeedbackEntryStorage {

    void addFeedbackEntry(FeedbackEntry feedbackEntry);

    List<FeedbackEntry> loadFeedbackEntries();

}
