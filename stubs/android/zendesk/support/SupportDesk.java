// Stand-in for the Zendesk Support SDK (not served): the support desk itself, kept on the device in the app's files
// (zendesk/desk.json and zendesk/uploads/). It holds each identity's requests with their custom fields, tags,
// attachments and conversation, and knows which replies the user has not read yet. Results reach the callbacks on the
// main thread, as the SDK's do.
package zendesk.support;

import android.os.Handler;
import android.os.Looper;

import com.zendesk.service.ErrorResponse;
import com.zendesk.service.ZendeskCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Callable;

import zendesk.core.Zendesk;

public final class SupportDesk {
    private static SupportDesk instance;

    private final Zendesk zendesk;
    private final File file;
    private final File uploads;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private SupportDesk(Zendesk zendesk) {
        this.zendesk = zendesk;
        File dir = new File(zendesk.getContext().getFilesDir(), "zendesk");
        this.file = new File(dir, "desk.json");
        this.uploads = new File(dir, "uploads");
    }

    public static synchronized SupportDesk get(Zendesk zendesk) {
        if (instance == null || !instance.file.getParentFile().getParentFile().equals(zendesk.getContext().getFilesDir())) {
            instance = new SupportDesk(zendesk);
        }
        return instance;
    }

    /** Runs a desk call and hands its result or its error to the callback on the main thread. */
    <T> void run(ZendeskCallback<T> callback, Callable<T> call) {
        T result;
        try {
            // The call itself runs at once on the caller's thread, so file reads and writes block
            // that thread and only the callback is posted to the main thread, whereas the SDK does
            // its network work off the caller's thread.
            result = call.call();
        } catch (Exception e) {
            final String reason = e.getMessage() != null ? e.getMessage() : e.toString();
            if (callback != null) mainHandler.post(() -> callback.onError(() -> reason));
            return;
        }
        if (callback != null) mainHandler.post(() -> callback.onSuccess(result));
    }

    synchronized String upload(String fileName, File source, String mimeType) throws IOException, JSONException {
        if (source == null || !source.isFile()) throw new IOException("Attachment " + fileName + " not found");
        // The file is only copied into the app's own uploads folder under a random UUID, which
        // serves as the token; nothing leaves the device, unlike the SDK, which uploads the
        // attachment to Zendesk.
        String token = UUID.randomUUID().toString();
        uploads.mkdirs();
        Files.copy(source.toPath(), new File(uploads, token).toPath(), StandardCopyOption.REPLACE_EXISTING);
        JSONObject desk = load();
        desk.getJSONObject("uploads").put(token, new JSONObject().put("name", fileName).put("mimeType", mimeType));
        save(desk);
        return token;
    }

    public synchronized Request create(CreateRequest createRequest) throws IOException, JSONException {
        String description = createRequest.getDescription();
        if (description == null || description.trim().isEmpty()) throw new IOException("A request needs a description");
        JSONObject desk = load();
        JSONArray attachments = new JSONArray();
        if (createRequest.getAttachments() != null) {
            for (String token : createRequest.getAttachments()) {
                if (!desk.getJSONObject("uploads").has(token)) throw new IOException("Unknown attachment token " + token);
                attachments.put(token);
            }
        }
        JSONObject fields = new JSONObject();
        if (createRequest.getCustomFields() != null) {
            for (CustomField field : createRequest.getCustomFields()) {
                if (field.getId() != null && field.getValueString() != null) fields.put(String.valueOf(field.getId()), field.getValueString());
            }
        }
        // Request ids come from a local counter that starts at 1 and rises by one per request, so
        // a fresh desk file gives "1", "2" and so on, whereas with the SDK the server assigns the
        // id.
        int id = desk.getInt("nextId");
        desk.put("nextId", id + 1);
        JSONObject request = new JSONObject()
                .put("id", String.valueOf(id))
                .put("requester", requester())
                .put("subject", createRequest.getSubject() != null ? createRequest.getSubject() : "")
                .put("description", description)
                .put("tags", new JSONArray(createRequest.getTags() != null ? createRequest.getTags() : new ArrayList<>()))
                .put("customFields", fields)
                .put("attachments", attachments)
                .put("comments", new JSONArray().put(description))
                .put("seen", 1);
        // The request is kept in the local JSON file on the device; with the SDK it is filed on
        // the Zendesk server instead.
        desk.getJSONArray("requests").put(request);
        save(desk);
        return toRequest(request);
    }

    public synchronized List<Request> requests() throws IOException, JSONException {
        List<Request> result = new ArrayList<>();
        for (JSONObject request : own(load())) result.add(toRequest(request));
        return result;
    }

    public synchronized Request request(String requestId) throws IOException, JSONException {
        return toRequest(find(load(), requestId));
    }

    public synchronized Map<String, Integer> unread() throws IOException, JSONException {
        Map<String, Integer> unread = new LinkedHashMap<>();
        for (JSONObject request : own(load())) {
            int count = request.getJSONArray("comments").length() - request.getInt("seen");
            if (count > 0) unread.put(request.getString("id"), count);
        }
        return unread;
    }

    /** The user has read the whole conversation of this request. */
    public synchronized void markRead(String requestId) throws IOException, JSONException {
        JSONObject desk = load();
        JSONObject request = find(desk, requestId);
        request.put("seen", request.getJSONArray("comments").length());
        save(desk);
    }

    /** A comment on a request: from the user (read at once) or from an agent (unread until the user opens it). */
    public synchronized void comment(String requestId, String body, boolean fromAgent) throws IOException, JSONException {
        JSONObject desk = load();
        JSONObject request = find(desk, requestId);
        request.getJSONArray("comments").put(body);
        if (!fromAgent) request.put("seen", request.getJSONArray("comments").length());
        save(desk);
    }

    private String requester() throws IOException {
        if (zendesk.getIdentity() == null) throw new IOException("No identity set");
        return zendesk.getIdentity().getName();
    }

    private List<JSONObject> own(JSONObject desk) throws IOException, JSONException {
        String requester = requester();
        List<JSONObject> own = new ArrayList<>();
        JSONArray requests = desk.getJSONArray("requests");
        for (int i = 0; i < requests.length(); i++) {
            if (requester.equals(requests.getJSONObject(i).getString("requester"))) own.add(requests.getJSONObject(i));
        }
        return own;
    }

    private JSONObject find(JSONObject desk, String requestId) throws IOException, JSONException {
        for (JSONObject request : own(desk)) {
            if (request.getString("id").equals(requestId)) return request;
        }
        throw new IOException("Request " + requestId + " not found");
    }

    private static Request toRequest(JSONObject json) throws JSONException {
        List<CustomField> fields = new ArrayList<>();
        JSONObject customFields = json.getJSONObject("customFields");
        for (Iterator<String> keys = customFields.keys(); keys.hasNext(); ) {
            String key = keys.next();
            fields.add(new CustomField(Long.parseLong(key), customFields.getString(key)));
        }
        return new Request(json.getString("id"), json.getString("subject"), json.getString("description"), fields,
                strings(json.getJSONArray("tags")), strings(json.getJSONArray("attachments")), strings(json.getJSONArray("comments")));
    }

    private static List<String> strings(JSONArray array) throws JSONException {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) list.add(array.getString(i));
        return list;
    }

    private JSONObject load() throws IOException {
        try {
            if (file.isFile()) return new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            return new JSONObject().put("nextId", 1).put("requests", new JSONArray()).put("uploads", new JSONObject());
        } catch (JSONException e) {
            throw new IOException("Support desk data unreadable", e);
        }
    }

    private void save(JSONObject desk) throws IOException {
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), desk.toString().getBytes(StandardCharsets.UTF_8));
    }
}
