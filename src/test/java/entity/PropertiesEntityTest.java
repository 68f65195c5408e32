package entity;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import utils.ReadUtil;

public class PropertiesEntityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void assemblesTheTreeByIdsAndDropsGroupsWithoutRequests() throws Exception {
        JSONObject plan = JSON.parseObject(ReadUtil.read("prop.hest"));
        plan.getJSONArray("vUserGroup").add(JSON.parseObject("{\"id\": \"1-3\", \"name\": \"tables\"}"));
        plan.getJSONObject("start").getJSONArray("data").getJSONObject(0).getJSONArray("children").add(JSON.parseObject(
                "{\"id\": \"1-3\", \"children\": [{\"id\": \"3-1\", \"children\": []}, {\"id\": \"4-1\", \"children\": []}]}"));
        File file = folder.newFile();
        Files.write(file.toPath(), plan.toJSONString().getBytes(StandardCharsets.UTF_8));

        PropertiesEntity properties = new PropertiesEntity(file.getPath());

        assertEquals(2, properties.getUsers().size());
        VUserEntity login = properties.getUsers().get(0);
        assertEquals("group", login.getGlobalHeader().getTableData()[0].getValue());
        assertEquals("${1}", login.getRequests().get(0).getPara().getTableData()[0].getValue());
        assertEquals("request", login.getRequests().get(1).getHeader().getTableData()[0].getValue());
        assertEquals("登录失败", login.getRequests().get(1).getAsert().getFailmsg());
        assertEquals("plan", properties.getGlobalHeader().getTableData()[0].getValue());
        assertEquals("zh", properties.getGlobalPara().getTableData()[0].getValue());
        assertEquals("bob,2", properties.getVars().getTableData()[1]);
    }
}
