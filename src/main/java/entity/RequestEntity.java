package entity;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;

/**
 * @Description: 请求实体类，用于记录请求的相关信息。
 */
public class RequestEntity {
    @JSONField(name = "name")
    private String name;
    @JSONField(name = "ip")
    private String ip;
    @JSONField(name = "protocol")
    private String protocol;
    @JSONField(name = "port")
    private String port;
    @JSONField(name = "path")
    private String path;
    @JSONField(name = "method")
    private String method;
    @JSONField(name = "contentType")
    private String contentType;
    @JSONField(name = "random")
    private String random;
    @JSONField(name = "rdata")
    private String rdata;
    /**
     * These three have no JSONField name, are not read by toEntity, and are set afterwards by
     * PropertiesEntity from the tree.
     */
    private AssertEntity asert;
    private ParameterEntity para;
    private HeaderEntity header;
    

    /**
     * @Description: 构造函数，设置各字段的默认值。
     */
    public RequestEntity() {
        // Defaults hold when a key is missing or null: plain http GET, "unused" random mode, and
        // empty strings for the address parts and body, never null.
        this.setProtocol("http");
        this.setMethod("get");
        this.setRandom("unused");
        this.setRdata("");
        this.setContentType("");
        this.setPath("");
        this.setIp("");
        this.setPort("");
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
     * @return: entity.RequestEntity
     */
    public static RequestEntity toEntity(JSONObject json) {
        // Each key overwrites its default only when present and non-null; "name" has no default,
        // so it stays null when absent.
        RequestEntity t = new RequestEntity();
        if (json.get("name") != null) {
            t.setName(json.getString("name"));
        }
        if (json.get("ip") != null) {
            t.setIp(json.getString("ip"));
        }
        if (json.get("protocol") != null) {
            t.setProtocol(json.getString("protocol"));
        }
        if (json.get("port") != null) {
            // The port is kept as a string, so it is neither checked nor converted here; an empty
            // default means no port was configured.
            t.setPort(json.getString("port"));
        }
        if (json.get("path") != null) {
            t.setPath(json.getString("path"));
        }
        if (json.get("method") != null) {
            t.setMethod(json.getString("method"));
        }
        if (json.get("contentType") != null) {
            t.setContentType(json.getString("contentType"));
        }
        if (json.get("random") != null) {
            t.setRandom(json.getString("random"));
        }
        if (json.get("rdata") != null) {
            t.setRdata(json.getString("rdata"));
        }
        return t;
    }
    
    
    /**
     * The following are getter and setter methods.
     */

    /**
     * @Description: 获得请求名称。
     * @return: java.lang.String
     */
    public String getName() {
        return name;
    }

    
    /**
     * @Description: 赋值请求名称的方法。
     * @param name:
     * @return: void
     */
    public void setName(String name) {
        this.name = name;
    }
    
    
    /**
     * @Description: 用于获得IP地址字段。
     * @return: java.lang.String
     */
    public String getIp() {
        return ip;
    }
    
    
    /**
     * @Description: IP地址字段的赋值方法。
     * @param ip:
     * @return: void
     */
    public void setIp(String ip) {
        this.ip = ip;
    }
    
    
    /**
     * @Description: 用于获得协议字段。
     * @return: java.lang.String
     */
    public String getProtocol() {
        return protocol;
    }
    
    
    /**
     * @Description: 用于给协议字段赋值。
     * @param protocol:
     * @return: void
     */
    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }
    

    /**
     * @Description: 用于获取协议的端口。
     * @return: java.lang.String
     */
    public String getPort() {
        return port;
    }

    
    /**
     * @Description: 赋值端口号。
     * @param port:
     * @return: void
     */
    public void setPort(String port) {
        this.port = port;
    }
    
    
    /**
     * @Description: 获得路径。
     * @return: java.lang.String
     */
    public String getPath() {
        return path;
    }
    
    
    /**
     * @Description: 赋值路径。
     * @param path:
     * @return: void
     */
    public void setPath(String path) {
        this.path = path;
    }
    
    
    /**
     * @Description: 其实就是请求方式，即GET，POST等。
     * @return: java.lang.String
     */
    public String getMethod() {
        return method;
    }
    
    
    /**
     * @Description: 赋值请求方法，即GET，POST等。
     * @param method:
     * @return: void
     */
    public void setMethod(String method) {
        this.method = method;
    }
    
    
    /**
     * @Description: 获取请求正文格式。
     * @return: java.lang.String
     */
    public String getContentType() {
        return contentType;
    }
    
    
    /**
     * @Description: 赋值请求正文格式。
     * @param contentType:
     * @return: void
     */
    public void setContentType(String contentType) {
        this.contentType = contentType;
    }
    
    
    /**
     * @Description: 获取随机化设置。
     * @return: java.lang.String
     */
    public String getRandom() {
        return random;
    }
    
    
    /**
     * @Description: 赋值随机化设置。
     * @param random:
     * @return: void
     */
    public void setRandom(String random) {
        this.random = random;
    }
    
    
    /**
     * @Description: 获取rdata字段。
     * @return: java.lang.String
     */
    public String getRdata() {
        return rdata;
    }
    
    
    /**
     * @Description: 赋值rdata字段。
     * @param rdata:
     * @return: void
     */
    public void setRdata(String rdata) {
        this.rdata = rdata;
    }
    
    
    /**
     * @Description: 获得请求的断言信息。
     * @return: entity.AssertEntity
     */
    public AssertEntity getAsert() {
        return asert;
    }
    
    
    /**
     * @Description: 对请求断言赋值。
     * @param asert:
     * @return: void
     */
    public void setAsert(AssertEntity asert) {
        this.asert = asert;
    }
    
    
    /**
     * @Description: 获取请求的参数数据表格。
     * @return: entity.ParameterEntity
     */
    public ParameterEntity getPara() {
        return para;
    }
    
    
    /**
     * @Description: 对请求的参数数据表格赋值。
     * @param para:
     * @return: void
     */
    public void setPara(ParameterEntity para) {
        this.para = para;
    }
    
    
    /**
     * @Description: 获得请求头的值。
     * @return: entity.HeaderEntity
     */
    public HeaderEntity getHeader() {
        return header;
    }
    
    
    /**
     * @Description: 对请求头赋值。
     * @param header:
     * @return: void
     */
    public void setHeader(HeaderEntity header) {
        this.header = header;
    }
}
