package dorvovia.app1111;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import java.time.Duration;

import org.junit.Test;

import dorvovia.app1111.view.NoticeMessage.IM.AIAssistantChatFragment;

/** N1: chatting with the AI assistant from the home bubble, over the local server's WebSocket. */
public class AIAssistantTest extends AppTest {

    /**
     * N1: the home bubble opens the chat; a question goes over the WebSocket, shows as the user's
     * bubble, and the assistant's streamed answer (jobs for the question) shows below it.
     */
    @Test
    public void asksTheAssistantForJobs() {
        MainActivity main = openMain();
        AIAssistantChatFragment chat = openAssistantChat(main);

        String question = "我想找台北市的全職工作";
        type(chat.getView(), R.id.edMessage, question);
        click(chat.getView(), R.id.imgSend);
        await("question on the server", () -> assistantReceived(question));
        awaitText(main, question);
        // the chat page polls the assistant's messages on a timer: let the clock run while waiting
        await("the assistant's answer", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return shows(main, "想縮小範圍的話");
        });
        assertTrue(shows(main, "全職"));
    }
}
