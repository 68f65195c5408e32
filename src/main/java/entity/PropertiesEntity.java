/*
 * Reads a JSON configuration file and turns it into virtual users ready to run, plus the test-plan
 * settings. set() parses the file once. It fills maps of users, requests, asserts, parameter
 * tables and headers, each keyed by id, and keeps the tree root found under start.data.
 * assembleRequest then walks that tree to attach asserts, parameters and headers to each request,
 * and assembleUser attaches requests and per-group tables to each user. setGlobal picks the
 * top-level parameter and header. Tree node ids are routed to the matching map by their first
 * character, so the maps must exist before any walk runs.
 */
package entity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

import utils.ReadUtil;

public class PropertiesEntity {
    private String filePath;
    private String mode;
    private String date;
    private String time;
    private String logLevel;
    private String region;
    private String[] others;
    private String logPath;
    private String responsePath;
    /**
     * Holds only the user groups that received at least one request in assembleUser; getUsers
     * returns this list, not the users map.
     */
    private ArrayList<VUserEntity> usefulUsers;
    private VariableEntity vars;
    private ParameterEntity globalPara;
    private HeaderEntity globalHeader;
    /**
     * Every user group from vUserGroup, keyed by id, including groups that end up with no request.
     */
    private HashMap<String, VUserEntity> users;
    private HashMap<String, HeaderEntity> headers;
    private HashMap<String, ParameterEntity> paras;
    private HashMap<String, RequestEntity> requests;
    private HashMap<String, AssertEntity> asserts;
    /**
     * Root taken from start.data[0]; its children are the top-level nodes walked by assembleUser,
     * assembleRequest and setGlobal.
     */
    private JSONObject treeData;
    
    /**
     * @Description: 读取配置文件并组装虚拟用户、请求和全局设置。
     * @param filePath:
     */
    public  PropertiesEntity(String filePath) {
        this.filePath = filePath;
        this.usefulUsers = new ArrayList<>();
        // Order matters: set() fills treeData and the id maps that assembleUser and setGlobal look
        // up, so it must run first.
        this.set();
        this.assembleUser();
        this.setGlobal();
    }
    
    
    /**
     * @Description: 用于获取最终有用的虚拟用户数组。
     * @return: java.util.ArrayList<entity.VUserEntity>
     */
    public ArrayList<VUserEntity> getUsers() {
        // Returns the list object itself, so a caller's changes are seen here; groups that were
        // filtered out never appear in it.
        return usefulUsers;
    }
    
    
    /**
     * @Description: 获取测试计划的模式。
     * @return: java.lang.String
     */
    public String getMode() {
        return mode;
    }
    
    
    /**
     * @Description: 获取测试计划的日期。
     * @return: java.lang.String
     */
    public String getDate() {
        return date;
    }
    
    
    /**
     * @Description: 获取测试计划的时间。
     * @return: java.lang.String
     */
    public String getTime() {
        return time;
    }
    
    
    /**
     * @Description: 获取日志级别，使用哪些日志等级来打印日志。
     * @return: java.lang.String
     */
    public String getLogLevel() {
        return logLevel;
    }
    
    
    /**
     * @Description: 获取测试计划的区域。
     * @return: java.lang.String
     */
    public String getRegion() {
        return region;
    }
    
    
    /**
     * @Description: 获取除以上属性之外的其他变量。
     * @return: java.lang.String[]
     */
    public String[] getOthers() {
        return others;
    }
    
    
    /**
     * @Description: 获取全局参数。
     * @return: entity.ParameterEntity
     */
    public ParameterEntity getGlobalPara() {
        return globalPara;
    }
    
    
    /**
     * @Description: 获取全局请求头。
     * @return: entity.HeaderEntity
     */
    public HeaderEntity getGlobalHeader() {
        return globalHeader;
    }
    
    
    /**
     * @Description: 获取变量。
     * @return: entity.VariableEntity
     */
    public VariableEntity getVars() {
        return vars;
    }
    
    
    /**
     * @Description: 返回日志所存在的地址或文件。
     * @return: java.lang.String
     */
    public String getLogPath() {
        return logPath;
    }
    
    /**
     * @Description: 返回响应所存放的地址或文件。
     * @return: java.lang.String
     */
    public String getResponsePath() {
        return responsePath;
    }
    
    /**
     * @Description: 读取配置文件，解析测试计划、设置以及各类数据表。
     * @return: void
     */
    private void set() {
        String info = ReadUtil.read(filePath);
        JSONObject object = JSON.parseObject(info);
        // settings, testPlan and randomVars are each read as text and parsed separately, so each
        // may be a nested object or a JSON string.
        JSONObject settings = JSONObject.parseObject(object.getString("settings"));
        JSONObject testPlan = JSON.parseObject(object.getString("testPlan"));
        JSONObject vars = JSON.parseObject(object.getString("randomVars"));
        JSONArray users = JSON.parseArray(object.getString("vUserGroup"));
        JSONArray asserts = JSON.parseArray(object.getString("assert"));
        JSONArray requests = JSON.parseArray(object.getString("httpRequest"));
        JSONArray paras = JSON.parseArray(object.getString("paraTable"));
        JSONArray headers = JSON.parseArray(object.getString("httpHeader"));
        // start must hold a data array whose first element is the tree root; if any of these is
        // missing, construction stops here, before any map is filled.
        this.setTreeData(JSON.parseObject(JSON.parseArray(JSON.parseObject(object.getString("start")).getString("data")).getString(0)));
        this.mode = testPlan.getString("mode");
        this.date = testPlan.getString("date");
        this.time = testPlan.getString("time");
        this.logLevel = testPlan.getString("logLevel");
        this.region = testPlan.getString("region");
        // The others array is sized from its parsed length; the loop below reparses the list for
        // each element and copies element i into slot i.
        this.others = new String[JSON.parseArray(testPlan.getString("others")).size()];
        this.logPath = settings.getString("logPath");
        this.responsePath = settings.getString("responsePath");
        for (int i = 0 ; i < this.others.length ; i++) {
            this.others[i] = JSON.parseArray(testPlan.getString("others")).getString(i);
        }
        // Each table goes into its own map keyed by id; none of these calls reads another map, so
        // their order here does not matter.
        this.setUsers(users);
        this.setAsserts(asserts);
        this.setRequests(requests);
        this.setParas(paras);
        this.setVars(vars);
        this.setHeaders(headers);
    }
    
    /**
     * @Description: 组装虚拟用户。
     * @return: void
     */
    private void assembleUser() {
        // Requests are completed first, so the objects added to users already carry their asserts,
        // parameters and headers.
        this.assembleRequest();
        JSONArray children = this.treeData.getJSONArray("children");
        for (int i = 0; i < children.size() ; i++) {
            // Each top-level node that has children is treated as a user group and looked up by
            // its id in users.
            JSONObject object =  JSON.parseObject(children.getString(i));
            JSONArray requests = object.getJSONArray("children");
            // Nodes with no children are skipped here; top-level parameter and header nodes are
            // handled by setGlobal.
            if (requests.size() > 0) {
                VUserEntity t = this.users.get(object.getString("id"));
                boolean useful = false;
                for (int j = 0; j < requests.size(); j++) {
                    JSONObject request = requests.getJSONObject(j);
                    // Child ids are routed by their first character: '3' sets the group's
                    // parameter table, '4' sets its header, and any other id is added as a
                    // request. A later '3' or '4' child replaces an earlier one.
                    if (request.getString("id").charAt(0) == '3') {
                        t.setGlobalPara(this.paras.get(request.getString("id")));
                    } else if (request.getString("id").charAt(0) == '4') {
                        t.setGlobalHeader(this.headers.get(request.getString("id")));
                    } else {
                        t.addRequest(this.requests.get(request.getString("id")));
                        useful = true;
                    }
                }
                // A group is left out when its children are only parameter or header nodes. For
                // example, children with ids starting '3' and '4' leave useful false, while one
                // more request child makes it true.
                if (useful) {
                    this.usefulUsers.add(t);
                }
            }
        }
        
        
    }
    
    
    /**
     * @Description: 组装请求，在原来的基础上加上断言、参数、请求头。
     * @return: void
     */
    private void assembleRequest() {
        JSONArray children = this.treeData.getJSONArray("children");
        for (int i = 0; i < children.size() ; i++) {
            JSONObject object =  JSON.parseObject(children.getString(i));
            JSONArray requests = object.getJSONArray("children");
            if (requests.size() > 0) {
                for (int j = 0 ; j < requests.size() ; j++) {
                    JSONObject request = requests.getJSONObject(j);
                    // Only request nodes, whose ids start with '5', are completed here; other
                    // children of a user group are left to assembleUser.
                    if (request.getString("id").charAt(0) == '5') {
                        JSONArray asserts = request.getJSONArray("children");
                        // A request with no child nodes keeps only the fields read by
                        // RequestEntity.toEntity.
                        if (asserts.size() > 0) {
                            RequestEntity t = this.requests.get(request.getString("id"));
                            for (int k = 0; k < asserts.size() ; k++) {
                                JSONObject asert = asserts.getJSONObject(k);
                                // '6' sets the assert, '3' sets the parameter table, and any other
                                // id sets the header. Each setter overwrites, so with two assert
                                // children the second one wins.
                                if (asert.getString("id").charAt(0) == '6') {
                                    t.setAsert(this.asserts.get(asert.getString("id")));
                                } else if (asert.getString("id").charAt(0) == '3') {
                                    t.setPara(this.paras.get(asert.getString("id")));
                                } else {
                                    t.setHeader(this.headers.get(asert.getString("id")));
                                }
                            }
                            this.requests.put(request.getString("id"), t);
                        }
                    }
                }
            }
        }
    }
    
    /**
     * @Description: 根据树的顶层节点设置全局参数和全局请求头。
     * @return: void
     */
    private void setGlobal() {
        JSONArray children = this.treeData.getJSONArray("children");
        for (int i = 0; i < children.size() ; i++) {
            JSONObject object =  JSON.parseObject(children.getString(i));
            String id = object.getString("id");
            // Only top-level nodes are checked. If several start with '3' or '4', the last in tree
            // order wins; if there are none, the global field stays null.
            if (id.charAt(0) == '3') {
                this.globalPara = this.paras.get(id);
            } else if (id.charAt(0) == '4') {
                this.globalHeader = this.headers.get(id);
            }
        }
    }
    
    
    /**
     * @Description: 按id建立虚拟用户表。
     * @param users:
     * @return: void
     */
    private void setUsers(JSONArray users) {
        // Each call starts a fresh map; a later entry with the same id replaces the earlier one,
        // so the last duplicate wins.
        this.users = new HashMap<String, VUserEntity> ();
        for (int i = 0 ; i < users.size() ; i++) {
            JSONObject t =  users.getJSONObject(i);
            this.users.put(t.getString("id"), VUserEntity.toEntity(t));
        }
    }
    
    
    /**
     * @Description: 按id建立请求表。
     * @param requests:
     * @return: void
     */
    private void setRequests(JSONArray requests) {
        this.requests = new HashMap<String, RequestEntity> ();
        for (int i = 0 ; i < requests.size() ; i++) {
            JSONObject t =  requests.getJSONObject(i);
            // Requests stored here still lack asserts, parameters and headers; assembleRequest
            // adds them later through this map.
            this.requests.put(t.getString("id"), RequestEntity.toEntity(t));
        }
    }
    
    
    /**
     * @Description: 按id建立断言表。
     * @param asserts:
     * @return: void
     */
    private void setAsserts(JSONArray asserts) {
        this.asserts = new HashMap<String, AssertEntity> ();
        for (int i = 0 ; i < asserts.size() ; i++) {
            JSONObject t =  asserts.getJSONObject(i);
            // These ids are the keys that assembleRequest matches against child nodes whose ids
            // start with '6'.
            this.asserts.put(t.getString("id"), AssertEntity.toEntity(t));
        }
    }
    
    
    /**
     * @Description: 按id建立参数表。
     * @param paras:
     * @return: void
     */
    private void setParas(JSONArray paras) {
        this.paras = new HashMap<String, ParameterEntity> ();
        for (int i = 0 ; i < paras.size() ; i++) {
            JSONObject t =  paras.getJSONObject(i);
            // These parameter tables serve requests, user groups and the global parameter, all
            // through the same id lookup.
            this.paras.put(t.getString("id"), ParameterEntity.toEntity(t));
        }
    }
    
    
    /**
     * @Description: 按id建立请求头表。
     * @param headers:
     * @return: void
     */
    private void setHeaders(JSONArray headers) {
        this.headers = new HashMap<String, HeaderEntity> ();
        for (int i = 0 ; i < headers.size() ; i++) {
            JSONObject t =  headers.getJSONObject(i);
            // Header ids are looked up by assembleRequest, assembleUser and setGlobal; an id that
            // is missing here makes get return null.
            this.headers.put(t.getString("id"), HeaderEntity.toEntity(t));
        }
    }
    
    
    /**
     * @Description: 设置值。
     * @param vars:
     * @return: void
     */
    private void setVars(JSONObject vars) {
        // Parsing of randomVars is handed entirely to VariableEntity.toEntity.
        this.vars = VariableEntity.toEntity(vars);
    }
    
    private void setTreeData(JSONObject treeData) {
        // Only set() calls this, and it runs before any of the walks over the tree's children.
        this.treeData = treeData;
    }
    
}
