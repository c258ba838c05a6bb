// Stand-in for com.google.firebase.messaging.RemoteMessage: gcm.n.title/body keys form the notification.
package com.google.firebase.messaging;

import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {
    private final Map<String, String> data = new HashMap<>();
    private final Notification notification;

    public RemoteMessage(Map<String, String> values) {
        for (Map.Entry<String, String> entry : values.entrySet()) {
            if (!entry.getKey().startsWith("gcm.") && !entry.getKey().startsWith("google.")) {
                data.put(entry.getKey(), entry.getValue());
            }
        }
        String title = values.get("gcm.n.title");
        String body = values.get("gcm.n.body");
        // Only the title and body are read here, whereas Firebase's Notification also exposes
        // fields such as icon and click action.
        notification = title == null && body == null ? null : new Notification(title, body);
    }

    public Map<String, String> getData() {
        return data;
    }

    public Notification getNotification() {
        return notification;
    }

    public static class Notification {
        private final String title;
        private final String body;

        private Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }
}
