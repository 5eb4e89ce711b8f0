// Stand-in for tw.com.app1111.IMAndroidSdk.event.ServiceEvent (the company's IM SDK): the EventBus
// events the IM service posts. Status 1 is success, -1 a lost connection, -2 a message not sent.
package tw.com.app1111.IMAndroidSdk.event;

import tw.com.app1111.IMAndroidSdk.data.IMData;

public class ServiceEvent {

    private ServiceEvent() {
    }

    /** The outcome of sending a message. */
    public static class MessageStatusEvent {
        private final int status;
        private final String msg;

        public MessageStatusEvent(int status, String msg) {
            this.status = status;
            this.msg = msg;
        }

        public int getStatus() {
            return status;
        }

        public String getMsg() {
            return msg;
        }
    }

    /** The state of the connection to the chat server. */
    public static class ConnectionStatusEvent {
        private final int status;
        private final String msg;

        public ConnectionStatusEvent(int status, String msg) {
            this.status = status;
            this.msg = msg;
        }

        public int getStatus() {
            return status;
        }

        public String getMsg() {
            return msg;
        }
    }

    /** A message received from a company. */
    public static class MessageEvent {
        private final IMData data;

        public MessageEvent(IMData data) {
            this.data = data;
        }

        public IMData getData() {
            return data;
        }
    }
}
