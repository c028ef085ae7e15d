/*
 * Contract for a component that is handed a single integer rating to process.
 */
package net.ixdavel.pellatia.navigation.statistics;

public interface RatingStatisticsHandler {
    void processRating(int rating);
}
