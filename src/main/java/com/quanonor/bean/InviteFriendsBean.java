/*
 * Holds the invite response's data: a head image URL, an image, an invite QR code, the invite
 * count, and a title, description and link.
 */
package com.quanonor.bean;

/** get_invite_friends */
public class InviteFriendsBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String headimgurl;
        private String image;
        private String invite_qrcode;
        /**
         * The count arrives as a String; parse it before doing arithmetic, since "3" + 1
         * concatenates to "31".
         */
        private String my_invite_num;
        private String title;
        private String description;
        private String link;

        public String getHeadimgurl() {
            return headimgurl;
        }

        public String getImage() {
            return image;
        }

        public String getInvite_qrcode() {
            return invite_qrcode;
        }

        public String getMy_invite_num() {
            return my_invite_num;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getLink() {
            return link;
        }
    }
}
