// Stand-in for the Zendesk Support SDK (not served): the user's requests on the support desk, unread ones marked; a tap
// opens the request.
package zendesk.support.requestlist;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import zendesk.core.Zendesk;
import zendesk.support.Request;
import zendesk.support.SupportDesk;
import zendesk.support.request.RequestActivity;

public class RequestListActivity extends Activity {
    private static final String EXTRA_CONTACT_US = "zendesk.requestlist.contact_us";

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private boolean contactUsButtonVisible = true;

        public Builder withContactUsButtonVisible(boolean visible) {
            contactUsButtonVisible = visible;
            return this;
        }

        public void show(Context context) {
            context.startActivity(new Intent(context, RequestListActivity.class).putExtra(EXTRA_CONTACT_US, contactUsButtonVisible));
        }
    }

    private ListView list;
    private final List<Request> requests = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!Zendesk.INSTANCE.isInitialized()) {
            finish();
            return;
        }
        setTitle("My requests");
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        if (getIntent().getBooleanExtra(EXTRA_CONTACT_US, true)) {
            Button contactUs = new Button(this);
            contactUs.setText("Contact us");
            contactUs.setOnClickListener(v -> RequestActivity.builder().show(this));
            layout.addView(contactUs);
        }
        list = new ListView(this);
        list.setOnItemClickListener((parent, view, position, id) ->
                RequestActivity.builder().withRequestId(requests.get(position).getId()).show(this));
        layout.addView(list);
        setContentView(layout);
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Reads the local desk file on the main thread each time the screen resumes, whereas
            // the SDK loads the list from Zendesk over the network.
            SupportDesk desk = SupportDesk.get(Zendesk.INSTANCE);
            Map<String, Integer> unread = desk.unread();
            requests.clear();
            requests.addAll(desk.requests());
            List<String> rows = new ArrayList<>();
            for (Request request : requests) {
                rows.add((unread.containsKey(request.getId()) ? "● " : "") + "#" + request.getId() + " " + request.getSubject());
            }
            list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        } catch (Exception e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
}
