/*
 * Plain holder of the connect answer: error flags a failed connect, and connect_user_social holds
 * the linked account's fields, which the getters return unchanged.
 */
package com.talteza.android.model.talteZaPojo;

/**
 * Answer of the social network connect: the account linked to a Facebook or Google token.
 */
public class UserSocialProfile {

    public boolean error;
    public ConnectUserSocialBean connect_user_social;

    public boolean isError() {
        return error;
    }

    /**
     * Returns the nested account as is, without a null check.
     */
    public ConnectUserSocialBean getConnect_user_social() {
        return connect_user_social;
    }

    /**
     * Carries the same account fields as UserProfile, but birth_year is a string here, so copying
     * it into UserProfile's int field needs a parse.
     */
    public static class ConnectUserSocialBean {
        public String id;
        public String first_name;
        public String last_name;
        public String username;
        public String email;
        public String home_city;
        public String gender;
        /**
         * A numeric string such as "1990".
         */
        public String birth_year;
        public String token;

        public String getId() {
            return id;
        }

        public String getFirst_name() {
            return first_name;
        }

        public String getLast_name() {
            return last_name;
        }

        public String getUsername() {
            return username;
        }

        public String getEmail() {
            return email;
        }

        public String getHome_city() {
            return home_city;
        }

        public String getGender() {
            return gender;
        }

        public String getBirth_year() {
            return birth_year;
        }

        public String getToken() {
            return token;
        }
    }
}
