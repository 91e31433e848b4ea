/*
 * Service type that ServiceLocator holds; callers cast it to its implementation.
 */
package messaging.network;

public interface MessagingService {
    /** A page of a chat's messages (the query's "chat-id" extra), as the chat's list shows them. */
    java.util.List<Object> loadHistory(app.forms.ListQuery query);
}
