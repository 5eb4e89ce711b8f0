/*
 * Models a chat detail response as Gson parses it. The outer object carries a status code, two
 * message strings, a success flag and a list of DataBean entries. Each DataBean describes the
 * company and job a chat belongs to, paging totals, block and visibility flags, and the ChatMsg
 * list of the conversation. Data flows only from JSON into fields, and all methods are plain
 * accessors. The nested classes are static, so Gson can create them without an enclosing instance.
 */
package com.lorderel.api.data.JobData;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GetChatDetail implements Serializable {



        /**
         * Null when the response has no data key. getData returns this same list, so changes made
         * through it affect this object.
         */
        private List<DataBean> data;
        /**
         * message and msg map to two distinct JSON keys and are stored separately; neither one
         * falls back to the other.
         */
        private String message;
        private String msg;
        /**
         * Read from the key status, with 0 when the key is absent.
         */
        private int status;


        /**
         * Read from the snake_case key is_success. The getter is named isIsSuccess, which is the
         * field name with another is prefix added.
         */
        @SerializedName("is_success")
        private boolean isSuccess;

        public List<DataBean> getData() {
            return data;
        }

        public String getMessage() {
            return message;
        }

        public String getMsg() {
            return msg;
        }

        public int getStatus() {
            return status;
        }

        public boolean isIsSuccess() {
            return isSuccess;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public void setIsSuccess(boolean isSuccess) {
            this.isSuccess = isSuccess;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        /**
         * One entry of the data list. It combines paging totals, company and job details, and that
         * chat's messages, all filled by Gson.
         */
        public static class DataBean implements Serializable {

            /**
             * The all-lowercase keys totalrecord and totalpage (below) map to camelCase int
             * fields, and both default to 0 when missing.
             */
            @SerializedName("totalrecord")
            private int totalRecord;
            @SerializedName("blockMessage")
            private String blockMessage;


            public String getBlockMessage() {
                return blockMessage;
            }

            public void setBlockMessage(String blockMessage) {
                this.blockMessage = blockMessage;
            }


            /**
             * The accessors iseChatHide and seteChatHide keep the lowercase e of the field name
             * rather than capitalising it.
             */
            @SerializedName("eChatHide")
            private boolean eChatHide;

            @SerializedName("job_status")
            private boolean jobStatus;

            /**
             * A boxed Boolean while the other flags are primitives, so getJobBlock returns null
             * when job_block is absent. Unboxing that null in a condition throws
             * NullPointerException.
             */
            @SerializedName("job_block")
            private Boolean jobBlock;

            @SerializedName("totalpage")
            private int totalPage;


            @SerializedName("company_status")
            private boolean companyStatus;

            /**
             * Typed int, unlike the boolean company_status. The key must hold a number, and a JSON
             * true or false here makes Gson fail with a syntax error.
             */
            @SerializedName("company_block")
            private int companyBlock;

            /**
             * The JSON key is chat_msg. The field is chatMsg, but its accessors are getChatMsgList
             * and setChatMsgList, which return and store the list itself rather than a copy.
             */
            @SerializedName("chat_msg")
            private List<ChatMsg> chatMsg;

            /**
             * company_id and job_id are ints that default to 0, while company_userid is kept as a
             * String.
             */
            @SerializedName("company_id")
            private int companyId;
            @SerializedName("company_tel")
            private String companyTel;
            @SerializedName("job_tel")
            private String jobTel;
            @SerializedName("company_name")
            private String companyName;
            @SerializedName("job_name")
            private String jobName;
            @SerializedName("job_id")
            private int jobId;
            @SerializedName("company_logo")
            private String companyLogo;
            @SerializedName("job_mobile")
            private String jobMobile;
            @SerializedName("company_userid")
            private String companyUserid;

            public int getTotalRecord() {
                return totalRecord;
            }

            public void setTotalRecord(int totalRecord) {
                this.totalRecord = totalRecord;
            }

            public boolean iseChatHide() {
                return eChatHide;
            }

            public boolean isJobStatus() {
                return jobStatus;
            }

            public Boolean getJobBlock() {
                return jobBlock;
            }

            public int getTotalPage() {
               return totalPage;
            }

            public boolean isCompanyStatus() {
                return companyStatus;
            }

            public int getCompanyBlock() {
                return companyBlock;
            }

            public List<ChatMsg> getChatMsgList() {
                return chatMsg;
            }

            public int getCompanyId() {
                return companyId;
            }

            public String getCompanyTel() {
                return companyTel;
            }

            public String getJobTel() {
                return jobTel;
            }

            public String getCompanyName() {
                return companyName;
            }

            public String getJobName() {
                return jobName;
            }

            public int getJobId() {
                return jobId;
            }

            public String getCompanyLogo() {
                return companyLogo;
            }

            public String getJobMobile() {
                return jobMobile;
            }

            public String getCompanyUserid() {
                return companyUserid;
            }

            public void setJobStatus(boolean jobStatus) {
                this.jobStatus = jobStatus;
            }

            public void setJobBlock(Boolean jobBlock) {
                this.jobBlock = jobBlock;
            }

            public void setTotalPage(int totalPage) {
                this.totalPage = totalPage;
            }

            public void setCompanyStatus(boolean companyStatus) {
                this.companyStatus = companyStatus;
            }

            public void setCompanyBlock(int companyBlock) {
                this.companyBlock = companyBlock;
            }


            public void setChatMsgList(List<ChatMsg> chatMsgList) {
                this.chatMsg = chatMsgList;
            }

            public void setCompanyId(int companyId) {
                this.companyId = companyId;
            }

            public void setCompanyTel(String companyTel) {
                this.companyTel = companyTel;
            }

            public void setJobTel(String jobTel) {
                this.jobTel = jobTel;
            }

            public void setCompanyName(String companyName) {
                this.companyName = companyName;
            }

            public void setJobName(String jobName) {
                this.jobName = jobName;
            }

            public void setJobId(int jobId) {
                this.jobId = jobId;
            }

            public void setCompanyLogo(String companyLogo) {
                this.companyLogo = companyLogo;
            }

            public void setJobMobile(String jobMobile) {
                this.jobMobile = jobMobile;
            }

            public void setCompanyUserid(String companyUserid) {
                this.companyUserid = companyUserid;
            }

            public void seteChatHide(boolean eChatHide) {
                this.eChatHide = eChatHide;
            }

            /**
             * One message of the conversation. msg, time, sender, replaceMessage and revokeFlag
             * have no annotation, so Gson matches them by field name.
             */
            public static class ChatMsg implements Serializable {

                /**
                 * msg_type is kept as a raw int; this class gives its values no meaning.
                 */
                @SerializedName("msg_type")
                private int msgType;
                private String msg;
                private String time;
                private int sender;
                /**
                 * Read from call_duration, and 0 when the key is absent.
                 */
                @SerializedName("call_duration")
                private int callDuration;
                private String replaceMessage;
                private boolean revokeFlag;


                public int getCallDuration() {
                    return callDuration;
                }

                public void setCallDuration(int callDuration) {
                    this.callDuration = callDuration;
                }

                public int getMsgType() {
                    return msgType;
                }

                public String getMsg() {
                    return msg;
                }

                public String getTime() {
                    return time;
                }

                public int getSender() {
                    return sender;
                }

                public String getReplaceMessage() {
                    return replaceMessage;
                }

                public boolean isRevokeFlag() {
                    return revokeFlag;
                }

                public void setMsgType(int msgType) {
                    this.msgType = msgType;
                }

                public void setMsg(String msg) {
                    this.msg = msg;
                }

                public void setTime(String time) {
                    this.time = time;
                }

                public void setSender(int sender) {
                    this.sender = sender;
                }

                public void setReplaceMessage(String replaceMessage) {
                    this.replaceMessage = replaceMessage;
                }

                public void setRevokeFlag(boolean revokeFlag) {
                    this.revokeFlag = revokeFlag;
                }
            }
        }


}
