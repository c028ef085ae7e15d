// Stand-in for the Zendesk Guide SDK (not served): the help center's own small data, sections and their articles.
package zendesk.support.guide;

import java.util.ArrayList;
import java.util.List;

final class HelpCenterArticles {
    static final class Article {
        final long id;
        final long sectionId;
        final String title;
        final String body;

        Article(long id, long sectionId, String title, String body) {
            this.id = id;
            this.sectionId = sectionId;
            this.title = title;
            this.body = body;
        }
    }

    static final long[] SECTION_IDS = {360001L, 360002L};
    static final String[] SECTION_TITLES = {"Getting started", "Tours and stops"};

    static final List<Article> ARTICLES = new ArrayList<>();

    static {
        // These four fixed articles replace the content the SDK loads from the Help Center.
        ARTICLES.add(new Article(1L, 360001L, "Logging in with your depot code",
                "Open the app, enter the depot code your dispatcher gave you and confirm. The app then loads your depot."));
        ARTICLES.add(new Article(2L, 360001L, "Reporting a map error",
                "Tap the feedback button on the map, choose 'Report a map error' and mark the problem on the screenshot."));
        ARTICLES.add(new Article(3L, 360002L, "Loading a tour",
                "Open the search, type the tour name or scan its barcode, and pick the tour from the list."));
        ARTICLES.add(new Article(4L, 360002L, "Adding a stop",
                "Search for an address while a tour is loaded and confirm 'Add stop'. The stop joins the end of the tour."));
    }

    static String sectionTitle(long sectionId) {
        for (int i = 0; i < SECTION_IDS.length; i++) {
            if (SECTION_IDS[i] == sectionId) return SECTION_TITLES[i];
        }
        return null;
    }

    static Article article(long articleId) {
        for (Article article : ARTICLES) {
            if (article.id == articleId) return article;
        }
        return null;
    }

    private HelpCenterArticles() {
    }
}
