// Stand-in for the Zendesk Guide SDK (not served): shows one help center article.
package zendesk.support.guide;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import zendesk.support.request.RequestConfiguration;

public class ViewArticleActivity extends Activity {
    private static final String EXTRA_ARTICLE = "zendesk.guide.article";

    public static Builder builder(long articleId) {
        return new Builder(articleId);
    }

    public static class Builder {
        private final long articleId;

        Builder(long articleId) {
            this.articleId = articleId;
        }

        public void show(Context context, RequestConfiguration configuration) {
            context.startActivity(new Intent(context, ViewArticleActivity.class)
                    .putExtra(EXTRA_ARTICLE, articleId)
                    .putExtra(HelpCenterActivity.EXTRA_CONFIG, configuration));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Looks the id up in the fixed article list, not the Help Center as the SDK does; an
        // unknown id shows a notice.
        HelpCenterArticles.Article article = HelpCenterArticles.article(getIntent().getLongExtra(EXTRA_ARTICLE, -1));
        TextView text = new TextView(this);
        if (article == null) {
            text.setText("This article does not exist.");
        } else {
            setTitle(article.title);
            text.setText(article.title + "\n\n" + article.body);
        }
        setContentView(text);
    }
}
