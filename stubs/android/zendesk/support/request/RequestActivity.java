// Stand-in for the Zendesk Support SDK (not served): the request screen. Without a request id it is a form that files
// a new request on the support desk; with one it shows that request's conversation, marks it read and takes replies.
package zendesk.support.request;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import zendesk.core.Zendesk;
import zendesk.support.CreateRequest;
import zendesk.support.Request;
import zendesk.support.SupportDesk;

public class RequestActivity extends Activity {

    public static RequestConfiguration.Builder builder() {
        return new RequestConfiguration.Builder();
    }

    private RequestConfiguration config;
    private TextView conversation;
    private EditText message;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = (RequestConfiguration) getIntent().getSerializableExtra(RequestConfiguration.EXTRA);
        if (config == null || !Zendesk.INSTANCE.isInitialized()) {
            finish();
            return;
        }
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        conversation = new TextView(this);
        message = new EditText(this);
        message.setHint("Message");
        Button send = new Button(this);
        send.setText("Send");
        send.setOnClickListener(v -> send());
        layout.addView(conversation);
        layout.addView(message);
        layout.addView(send);
        setContentView(layout);
        setTitle(config.getRequestId() != null ? "Request #" + config.getRequestId() : config.getRequestSubject());
        showConversation();
    }

    private void showConversation() {
        if (config.getRequestId() == null) return;
        try {
            SupportDesk desk = SupportDesk.get(Zendesk.INSTANCE);
            Request request = desk.request(config.getRequestId());
            desk.markRead(request.getId());
            conversation.setText(request.getSubject() + "\n\n" + TextUtils.join("\n\n", request.getComments()));
        } catch (Exception e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
            finish();
        }
    }

    private void send() {
        String text = message.getText().toString();
        if (text.trim().isEmpty()) return;
        try {
            // Desk calls here run on the main thread and return at once, where the SDK's screen
            // sends the request to Zendesk in the background.
            SupportDesk desk = SupportDesk.get(Zendesk.INSTANCE);
            if (config.getRequestId() != null) {
                desk.comment(config.getRequestId(), text, false);
                message.setText("");
                showConversation();
            } else {
                CreateRequest createRequest = new CreateRequest();
                createRequest.setSubject(config.getRequestSubject());
                createRequest.setDescription(text);
                createRequest.setCustomFields(config.getCustomFields());
                createRequest.setTags(config.getTags());
                desk.create(createRequest);
                setResult(RESULT_OK);
                finish();
            }
        } catch (Exception e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
}
