// Stand-in for the Zendesk Guide SDK (not served): the help center, listing the articles of the chosen sections; a tap
// opens the article, "Contact us" files a request with the configuration passed in.
package zendesk.support.guide;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import zendesk.support.request.RequestActivity;
import zendesk.support.request.RequestConfiguration;
import zendesk.support.requestlist.RequestListActivity;

public class HelpCenterActivity extends Activity {
    static final String EXTRA_CONFIG = "zendesk.guide.configuration";
    private static final String EXTRA_SECTIONS = "zendesk.guide.sections";
    private static final String EXTRA_CONVERSATIONS = "zendesk.guide.conversations";

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private final ArrayList<Long> sectionIds = new ArrayList<>();
        private boolean showConversationsMenuButton = true;

        public Builder withArticlesForSectionIds(List<Long> sectionIds) {
            this.sectionIds.clear();
            if (sectionIds != null) this.sectionIds.addAll(sectionIds);
            return this;
        }

        public Builder withShowConversationsMenuButton(boolean show) {
            showConversationsMenuButton = show;
            return this;
        }

        public void show(Context context, RequestConfiguration configuration) {
            long[] ids = new long[sectionIds.size()];
            for (int i = 0; i < ids.length; i++) ids[i] = sectionIds.get(i);
            context.startActivity(new Intent(context, HelpCenterActivity.class)
                    .putExtra(EXTRA_SECTIONS, ids)
                    .putExtra(EXTRA_CONVERSATIONS, showConversationsMenuButton)
                    .putExtra(EXTRA_CONFIG, configuration));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Help center");
        long[] sections = getIntent().getLongArrayExtra(EXTRA_SECTIONS);
        RequestConfiguration config = (RequestConfiguration) getIntent().getSerializableExtra(EXTRA_CONFIG);

        // An empty section list shows every section, as the SDK does.
        List<HelpCenterArticles.Article> articles = new ArrayList<>();
        List<String> rows = new ArrayList<>();
        // Articles come from the fixed list in HelpCenterArticles, not from the Help Center as in
        // the SDK.
        for (HelpCenterArticles.Article article : HelpCenterArticles.ARTICLES) {
            if (sections == null || sections.length == 0 || contains(sections, article.sectionId)) {
                articles.add(article);
                rows.add(HelpCenterArticles.sectionTitle(article.sectionId) + ": " + article.title);
            }
        }

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        Button contactUs = new Button(this);
        contactUs.setText("Contact us");
        contactUs.setOnClickListener(v -> RequestActivity.builder().show(this, config));
        layout.addView(contactUs);
        if (getIntent().getBooleanExtra(EXTRA_CONVERSATIONS, true)) {
            Button conversations = new Button(this);
            conversations.setText("My requests");
            conversations.setOnClickListener(v -> RequestListActivity.builder().show(this));
            layout.addView(conversations);
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        list.setOnItemClickListener((parent, view, position, id) ->
                ViewArticleActivity.builder(articles.get(position).id).show(this, config));
        layout.addView(list);
        setContentView(layout);
    }

    private static boolean contains(long[] ids, long id) {
        for (long each : ids) {
            if (each == id) return true;
        }
        return false;
    }
}
