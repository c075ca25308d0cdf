package signin;

/** Stand-in for the sign-in service (not rebuilt): any name signs in as an account user. */
public class SignInService {

    public static class User {
        private final String loginType;
        private final String nickName;
        private final String username;

        public User(String loginType, String nickName, String username) {
            this.loginType = loginType;
            this.nickName = nickName;
            this.username = username;
        }

        public String getLoginType() {
            return loginType;
        }

        public String getNickName() {
            return nickName;
        }

        public String getUsername() {
            return username;
        }
    }

    public static User signIn(String username, String password) {
        return new User("1", username, username);
    }
}
