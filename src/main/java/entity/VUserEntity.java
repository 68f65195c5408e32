package entity;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;

/**
 * @Description: 虚拟用户实体类。
 */
public class VUserEntity {
    @JSONField(name = "number")
    private int number;
    @JSONField(name = "intervalTime")
    private int intervalTime;
    @JSONField(name = "cycleCount")
    private int cycleCount;
    @JSONField(name = "prefix")
    private String prefix;
    @JSONField(name = "mode")
    private String mode;
    /**
     * Read from "increment" when present; otherwise it stays zero.
     */
    @JSONField(name = "increment")
    private int increment; //自增
    private ParameterEntity globalPara;
    private HeaderEntity globalHeader;
    private ArrayList<RequestEntity> requests;
    
    /**
     * @Description: 构造函数，根据虚拟用户组的名称设置默认值。
     * @param name:
     */
    public VUserEntity(String name) {
        // intervalTime and increment get no explicit value here and so stay at the int default of
        // zero.
        this.setCycleCount(1);
        this.setNumber(1);
        // The default prefix is derived from the group name, for example "login" gives
        // "login-thread-"; a null name gives "null-thread-".
        this.setPrefix(name + "-thread-");
        this.setMode("different");
        this.requests = new ArrayList<>();
    }
    
    /**
     * @Description: 打印字符串时，应该打印由值转化而成的json。
     * @return: java.lang.String
     */
    @Override
    public String toString() {
        return JSONObject.toJSONString(this);
    }
    
    
    /**
     * @Description: 转换为实体类的方法，将不同的数据源提取出数据进行赋值。
     * @param json:
     * @return: entity.VUserEntity
     */
    public static VUserEntity toEntity(JSONObject json) {
        // The name is used only to build the default prefix and is not stored; a "prefix" key
        // overrides it.
        VUserEntity t = new VUserEntity(json.getString("name"));
        if (json.get("number") != null) {
            // Numbers are read as strings and parsed, so non-integer text such as "2.5" or ""
            // throws NumberFormatException.
            t.setNumber(Integer.parseInt(json.getString("number")));
        }
        if (json.get("intervalTime") != null) {
            t.setIntervalTime(Integer.parseInt(json.getString("intervalTime")));
        }
        if (json.get("cycleCount") != null) {
            t.setCycleCount(Integer.parseInt(json.getString("cycleCount")));
        }
        if (json.get("increment") != null) {
            t.setIncrement(Integer.parseInt(json.getString("increment")));
        }
        if (json.get("prefix") != null) {
            t.setPrefix(json.getString("prefix"));
        }
        if (json.get("mode") != null) {
            t.setMode(json.getString("mode"));
        }
        return t;
    }
    
    /**
     * The following are getter and setter methods.
     */

    /**
     * @Description: 虚拟用户的数量getter方法。
     * @return: int
     */
    public int getNumber() {
        return number;
    }
    
    
    /**
     * @Description: 设置虚拟用户数量。
     * @param number:
     * @return: void
     */
    public void setNumber(int number) {
        this.number = number;
    }
    
    
    /**
     * @Description: 使用这名用户发起下一次请求之间的间隔时间，getter方法。
     * @return: int
     */
    public int getIntervalTime() {
        return intervalTime;
    }
    
    
    /**
     * @Description: 为间隔时间字段赋值。
     * @param intervalTime:
     * @return: void
     */
    public void setIntervalTime(int intervalTime) {
        this.intervalTime = intervalTime;
    }
    
    
    /**
     * @Description: 循环次数的getter方法。
     * @return: int
     */
    public int getCycleCount() {
        return cycleCount;
    }
    
    
    /**
     * @Description: 循环次数setter方法。
     * @param cycleCount:
     * @return: void
     */
    public void setCycleCount(int cycleCount) {
        this.cycleCount = cycleCount;
    }
    
    
    /**
     * @Description: 前缀getter方法。
     * @return: java.lang.String
     */
    public String getPrefix() {
        return prefix;
    }
    
    /**
     * @Description: 前缀setter方法。
     * @param prefix:
     * @return: void
     */
    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }
    
    
    /**
     * @Description: mode字段的getter方法。
     * @return: java.lang.String
     */
    public String getMode() {
        return mode;
    }
    
    
    /**
     * @Description: mode字段的setter方法。
     * @param mode:
     * @return: void
     */
    public void setMode(String mode) {
        this.mode = mode;
    }
    
    
    /**
     * @Description: 全局参数的getter方法。
     * @return: entity.ParameterEntity
     */
    public ParameterEntity getGlobalPara() {
        return globalPara;
    }
    
    
    /**
     * @Description: 全局参数的setter方法。
     * @param globalPara:
     * @return: void
     */
    public void setGlobalPara(ParameterEntity globalPara) {
        this.globalPara = globalPara;
    }
    
    
    /**
     * @Description: 全局的请求头的getter方法。
     * @return: entity.HeaderEntity
     */
    public HeaderEntity getGlobalHeader() {
        return globalHeader;
    }
    
    
    /**
     * @Description: 全局请求头的setter方法。
     * @param globalHeader:
     * @return: void
     */
    public void setGlobalHeader(HeaderEntity globalHeader) {
        this.globalHeader = globalHeader;
    }
    


    /**
     * @Description: 用于将定义好的请求加入到这个虚拟用户中。
     * @param request:
     * @return: void
     */
    public void addRequest(RequestEntity request) {
        // Requests keep the order in which assembleUser adds them, which follows the tree's child
        // order; a null from an unmatched id is added as is.
        this.requests.add(request);
    }
    
    
    /**
     * @Description: 获取该虚拟用户中的请求数组。
     * @return: java.util.ArrayList<entity.RequestEntity>
     */
    public ArrayList<RequestEntity> getRequests() {
        return requests;
    }
    
    
    /**
     * @Description: 获取自增变量。
     * @return: int
     */
    public int getIncrement() {
        return increment;
    }
    
    
    /**
     * @Description: 用于设置自增变量的值。
     * @param increment:
     * @return: void
     */
    public void setIncrement(int increment) {
        this.increment = increment;
    }
}
