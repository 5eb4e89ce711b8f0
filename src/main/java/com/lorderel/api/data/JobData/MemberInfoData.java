/*
 * A Gson-mapped member summary split into two nested parts: a behavior object with a
 * deliver-folder count, and a notifications object with four counters. Either part is null when
 * its JSON key is absent, while each counter reads as 0 when only its own key is missing. Callers
 * reach the counters through getMemberBehavior or getNotifications.
 */
package com.lorderel.api.data.JobData;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class MemberInfoData implements Serializable {

    @SerializedName("memberBehavior")
    private MemberBehavior memberBehavior;
    @SerializedName("notifications")
    private Notifications notifications;

    public MemberBehavior getMemberBehavior() {
        return memberBehavior;
    }

    public Notifications getNotifications() {
        return notifications;
    }

    public static class MemberBehavior implements Serializable {
        @SerializedName("deliverFolderCount")
        private int deliverFolderCount;

        public int getDeliverFolderCount() {
            return deliverFolderCount;
        }
    }

    public static class Notifications implements Serializable {
        /**
         * The lower-case field names match the JSON keys. Gson matches on the SerializedName
         * value, so a field can be renamed only if its annotation keeps the key.
         */
        @SerializedName("chatcount")
        private int chatcount;
        @SerializedName("invite")
        private int invite;
        @SerializedName("mailfiltercount")
        private int mailfiltercount;
        @SerializedName("viewedcount")
        private int viewedcount;

        public int getChatcount() {
            return chatcount;
        }

        public int getInvite() {
            return invite;
        }

        public int getMailfiltercount() {
            return mailfiltercount;
        }

        public int getViewedcount() {
            return viewedcount;
        }
    }
}
