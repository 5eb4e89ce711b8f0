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
        }
    }
}
