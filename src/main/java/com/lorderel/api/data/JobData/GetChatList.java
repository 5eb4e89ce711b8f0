/*
 * Gson model of a chat list reply nested three deep: data is a list of Data, each holding a
 * dataList of ChatData rows with a chat id, company and job ids and names, the last message and
 * its time, and an unread count. Every row is read-only after parsing.
 */
package com.lorderel.api.data.JobData;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

public class GetChatList implements Serializable {

    @SerializedName("data")
    private ArrayList<Data> data;

    public ArrayList<Data> getData() {
        return data;
    }

    public static class Data implements Serializable {
        @SerializedName("dataList")
        private ArrayList<ChatData> dataList;

        public ArrayList<ChatData> getDataList() {
            return dataList;
        }

        public static class ChatData implements Serializable {
            @SerializedName("chatId")
            private String chatId;

            public String getChatId() {
                return chatId;
            }

            // 聊聊列表的一列：企業、職缺與最後一則訊息
            @SerializedName("companyId")
            private int companyId;
            @SerializedName("jobId")
            private int jobId;
            @SerializedName("companyName")
            private String companyName;
            @SerializedName("jobName")
            private String jobName;
            @SerializedName("lastMsg")
            private String lastMsg;
            /**
             * Kept as the server's text; nothing here parses it as a time.
             */
            @SerializedName("lastTime")
            private String lastTime;
            /**
             * 0 when absent, which looks the same as no unread messages.
             */
            @SerializedName("unreadCount")
            private int unreadCount;

            public int getCompanyId() {
                return companyId;
            }

            public int getJobId() {
                return jobId;
            }

            public String getCompanyName() {
                return companyName;
            }

            public String getJobName() {
                return jobName;
            }

            public String getLastMsg() {
                return lastMsg;
            }

            public String getLastTime() {
                return lastTime;
            }

            public int getUnreadCount() {
                return unreadCount;
            }
        }
    }
}
