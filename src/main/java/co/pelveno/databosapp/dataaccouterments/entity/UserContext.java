/*
 * Holds one process-wide set of session values: database name, user code, account-set name, year,
 * access token, login name and encrypted password. getUserContext creates the single instance on
 * its first call and returns that same instance afterwards, so every screen reads and writes the
 * same values. Each setter returns the instance, so several values can be set in one chained call.
 * The token is a public field that callers read directly.
 */
package co.pelveno.databosapp.dataaccouterments.entity;

public class UserContext {

    private static UserContext userContext ;

    private UserContext(){}

    //对外提供类 方法
    public static UserContext getUserContext(){
        if(userContext == null){
            userContext = new UserContext();
         }
        return  userContext;
    }

    //当前使用的数据库

    private String databaseName;
    private String usrCod;

    public String getEncryptPwd() {
        return encryptPwd;
    }

    /**
     * Returns this, like the other setters, so calls can be chained.
     */
    public UserContext setEncryptPwd(String encryptPwd) {
        this.encryptPwd = encryptPwd;
        return this;
    }

    //账套名称
    private String actName;
    //年度
    private String yeard;
    //访问密钥
    public String token;
    //登录名称
    private String userName;

    /**
     * AccountActivity reads this value and sends it as the encryptPwd query parameter when it asks
     * for the account list.
     */
    private String encryptPwd;

    public String getActName() {
        return actName;
    }

    public UserContext setActName(String actName) {
        this.actName = actName;
        return this;
    }

    public String getYeard() {
        return yeard;
    }

    public UserContext setYeard(String yeard) {
        this.yeard = yeard;
        return this;
    }

    public String getDatabaseName() {
        return databaseName;
    }

    public UserContext setDatabaseName(String databaseName) {
        this.databaseName = databaseName;
        return this;
    }

    public String getUsrCod() {
        return usrCod;
    }

    public UserContext setUsrCod(String usrCod) {
        this.usrCod = usrCod;
        return this;
    }

    public String getUserName() {
        return userName;
    }

    public UserContext setUserName(String userName) {
        this.userName = userName;
        return this;
    }
}
