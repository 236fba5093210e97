/*
 * Exercises the /api/inspection endpoints against rows seeded before each test with the int-j52-
 * and INTJ52 prefixes. The seed holds a two-level exam class tree with one item linked through
 * classify_rel, plus a lab item tied to one specimen through service_oid. Requests use types 5
 * (lab) and 6 (exam), while the seeded rows store 3 and 2. Department lists are read from Redis
 * keys or fetched from the HIS answers registered at localhost:9098. The order cart lives in Redis
 * under orderNumber_appCode_type, so saves, reads and deletes for one order and type all share a
 * single key.
 */
package com.tormeria.medicalcloud.jobs.integrations;

import static org.assertj.core.api.Assertions.assertThat;

import com.tormeria.medicalcloud.JobTestBase;
import com.tormeria.medicalcloud.utils.RedisUtil;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.client.RestTemplate;

/**
 * Lab/exam ordering for Gannan (/api/inspection/*): the catalogue (classes, items with their
 * specimens and implementing departments), the order cart in Redis, the material fees of an order
 * and the implementing departments from the HIS.
 */
class GannanInspectionTest extends JobTestBase {

    /**
     * Direct Redis access lets tests seed department caches and inspect the cart and cache keys
     * the endpoints write.
     */
    @Autowired
    RedisUtil redisUtil;

    @BeforeEach
    void seed() {
        // Rows are removed by prefix so reruns do not hit duplicate ids.
        jdbc.update("DELETE FROM mos_inspection_classify WHERE id LIKE 'int-j52-%'");
        jdbc.update("DELETE FROM mos_inspection_classify_rel WHERE id LIKE 'int-j52-%'");
        jdbc.update("DELETE FROM mos_inspection_item WHERE x_id LIKE 'int-j52-%'");
        // Specimens are cleared by service_oid because their bbdm key is numeric and carries no
        // prefix.
        jdbc.update("DELETE FROM mos_inspection_bb WHERE service_oid = 'INTJ52-OID1'");
        jdbc.update("DELETE FROM mos_inspection_detail WHERE x_id LIKE 'int-j52-%'");
        jdbc.update("DELETE FROM mos_inspection_extend WHERE x_id LIKE 'int-j52-%'");
        jdbc.update("DELETE FROM mos_inspection_hospital WHERE x_id LIKE 'int-j52-%'");
        jdbc.update("DELETE FROM mos_drug_prescription WHERE x_id LIKE 'int-j52-%'");
        jdbc.update("DELETE FROM mos_drug_main WHERE x_id LIKE 'int-j52-%'");
        // exams (cloud type 6, stored as 2): class "INTJ52放射" with the sub-class "INTJ52CT" holding one item
        jdbc.update("INSERT INTO mos_inspection_classify (id, app_code, parent_id, classify_code, classify_name, classify_level, type) "
                + "VALUES ('int-j52-c1', 'GNYFY', NULL, 'J52A', 'INTJ52放射', 1, 2), ('int-j52-c2', 'GNYFY', 'int-j52-c1', 'J52B', 'INTJ52CT', 2, 2)");
        // The exam item has no service_oid; the lab item's service_oid ends in a semicolon, yet
        // the lab test still expects its specimen to be found.
        jdbc.update("INSERT INTO mos_inspection_item (x_id, app_code, type, item_type, item_name, money, cs_id, cs_type_code, "
                + "cs_no_or_exam_item_no, service_oid) VALUES "
                + "('int-j52-i1', 'GNYFY', 2, '2', 'INTJ52胸部CT平扫', 120, 'INTJ52-CS1', '98078', 'INTJ52X0', NULL), "
                + "('int-j52-i2', 'GNYFY', 3, '2', 'INTJ52血常规', 20, 'INTJ52-CS2', '98071', 'INTJ52X1', 'INTJ52-OID1;')");
        // Only the exam item is linked to a class; the lab item is found by name instead.
        jdbc.update("INSERT INTO mos_inspection_classify_rel (id, app_code, classify_id, item_id, status) "
                + "VALUES ('int-j52-r1', 'GNYFY', 'int-j52-c2', 'int-j52-i1', 1)");
        // bbdm 9521 is the specimen code that the item list, the specimen search and the cart all
        // expect.
        jdbc.update("INSERT INTO mos_inspection_bb (bbdm, app_code, bb_name, service_oid) VALUES (9521, 'GNYFY', '静脉血', 'INTJ52-OID1')");
    }

    Map<?, ?> post(String path, Object body) {
        return rest.postForObject("/api/inspection/" + path, body, Map.class);
    }

    @Test
    void catalogueClassesItemsSpecimensAndDepartments() {
        // Other classes may exist in the database, so the test picks out its own root class by id.
        List<?> classes = (List<?>) post("getClassifyList", Map.of("type", 6)).get("data");
        Map<?, ?> mine = (Map<?, ?>) classes.stream().filter(c -> "int-j52-c1".equals(((Map<?, ?>) c).get("classifyId")))
                .findFirst().orElseThrow();
        // The root reports a child because int-j52-c2 names it as parent_id.
        assertThat(mine.get("isHasChild")).isEqualTo(1);
        assertThat(((Map<?, ?>) ((List<?>) mine.get("child")).get(0)).get("classifyName")).isEqualTo("INTJ52CT");

        // the exam departments of the campus, as the weekly sync caches them: only D1 serves the item's clinical service
        redisUtil.set("GNYFY_INTJ52CAMPUS_implement_dept_98078", "[{\"implementDeptId\":\"D1\",\"implementDeptName\":\"放射科\","
                + "\"conditionList\":[{\"cliOrderFlowConditionName\":\"临床服务\",\"conditionValue\":\"INTJ52-CS1\"}]},"
                + "{\"implementDeptId\":\"D2\",\"implementDeptName\":\"超声科\","
                + "\"conditionList\":[{\"cliOrderFlowConditionName\":\"临床服务\",\"conditionValue\":\"OTHER\"}]}]", 600L);
        // Of the cached departments, only the one whose clinical-service condition equals the
        // item's cs_id INTJ52-CS1 survives, so D2 is dropped; the cache key is GNYFY_ + campus +
        // _implement_dept_ + the item's cs_type_code 98078.
        Map<?, ?> page = (Map<?, ?>) post("queryItemList", Map.of("pageNum", 1, "pageSize", 10, "content",
                List.of(Map.of("type", 6, "classifyId", "int-j52-c2", "campusCode", "INTJ52CAMPUS")))).get("data");
        // The page counts only the one item linked to the sub-class.
        assertThat(page.get("total")).isEqualTo(1);
        Map<?, ?> item = (Map<?, ?>) ((List<?>) page.get("content")).get(0);
        assertThat(item.get("itemName")).isEqualTo("INTJ52胸部CT平扫");
        assertThat(((List<?>) item.get("implementDeptList")).stream().map(d -> ((Map<?, ?>) d).get("implementDeptId"))
                .collect(Collectors.toList())).isEqualTo(List.of("D1"));

        // a lab item lists the specimens of its service
        Map<?, ?> labs = (Map<?, ?>) post("queryItemList", Map.of("pageNum", 1, "pageSize", 10, "content",
                List.of(Map.of("type", 5, "itemName", "INTJ52血常规")))).get("data");
        Map<?, ?> lab = (Map<?, ?>) ((List<?>) labs.get("content")).get(0);
        // bbdm comes back as the number 9521, not the string.
        assertThat(lab.get("bbList")).isEqualTo(List.of(Map.of("bbName", "静脉血", "bbdm", 9521)));
        assertThat((List<?>) rest.getForObject("/api/inspection/queryItemByClassifyId?classifyId=int-j52-c2", Map.class)
                .get("data")).hasSize(1);

        // the specimens by name and the extra fields an order form asks for
        assertThat(post("getBb", Map.of("appCode", "GNYFY", "bbName", "静脉")).get("data").toString()).contains("9521");
        // The extra fields are seeded under a different app code, which the query below selects
        // by.
        jdbc.update("INSERT INTO mos_inspection_extend (x_id, app_code, title_code, title_name, input_type) "
                + "VALUES ('int-j52-e1', 'INTJ52APP', 'T1', '是否空腹', 'radio')");
        List<?> extend = (List<?>) rest.getForObject("/api/inspection/getExtendsInfo?appCode=INTJ52APP", Map.class).get("data");
        assertThat(((Map<?, ?>) extend.get(0)).get("titleName")).isEqualTo("是否空腹");
    }

    @Test
    void unknownTypesAreRefused() {
        // Type 8 is outside the supported types and gets the class-list failure message.
        assertThat(post("getClassifyList", Map.of("type", 8)).get("msg")).isEqualTo("获取分类列表失败");
        // An item query whose content has no type is refused.
        assertThat(post("queryItemList", Map.of("pageNum", 1, "pageSize", 10, "content", List.of(Map.of("itemName", "x"))))
                .get("msg")).isEqualTo("类型不能为空");
    }

    @Test
    void orderCartIsKeptInRedisPerOrderAndType() {
        // The cart key for this request is INT-J52-O1_GNYFY_5.
        Map<?, ?> find = Map.of("orderNumber", "INT-J52-O1", "appCode", "GNYFY", "type", 5);
        // Both items are deleted first, results ignored, so a cart left by an earlier run starts
        // empty.
        post("v1/deleteInspectRecordDetail", Map.of("orderNumber", "INT-J52-O1", "appCode", "GNYFY", "type", 5, "itemId", "int-j52-i2"));
        post("v1/deleteInspectRecordDetail", Map.of("orderNumber", "INT-J52-O1", "appCode", "GNYFY", "type", 5, "itemId", "int-j52-i3"));
        assertThat(post("saveInspectRecord", Map.of("orderNumber", "INT-J52-O1", "appCode", "GNYFY", "inspectRecordDto",
                Map.of("itemId", "int-j52-i2", "type", 5, "money", "20.50", "bbdm", "9521"))).get("data")).isEqualTo("保存成功");
        // This save passes organCode instead of appCode, yet lands in the same cart key, as the
        // next assertion shows.
        post("saveInspectRecord", Map.of("orderNumber", "INT-J52-O1", "organCode", "GNYFY", "inspectRecordDto",
                Map.of("itemId", "int-j52-i3", "type", 5, "money", "8")));
        assertThat(redisUtil.get("INT-J52-O1_GNYFY_5").toString()).contains("int-j52-i2", "int-j52-i3");

        Map<?, ?> cart = (Map<?, ?>) post("v1/findInspectRecord", find).get("data");
        // The total is 20.50 + 8 = 28.50; money is compared with BigDecimal, so scale does not
        // matter.
        assertThat(new BigDecimal(cart.get("totalPrice").toString())).isEqualByComparingTo("28.50");
        // The specimen name is resolved from the stored bbdm 9521.
        assertThat(((Map<?, ?>) ((List<?>) cart.get("inspectRecordDtoList")).get(0)).get("bbdmName")).isEqualTo("静脉血");

        post("v1/deleteInspectRecordDetail", Map.of("orderNumber", "INT-J52-O1", "appCode", "GNYFY", "type", 5, "itemId", "int-j52-i2"));
        cart = (Map<?, ?>) post("v1/findInspectRecord", find).get("data");
        // After removing the 20.50 item, only 8 remains.
        assertThat(new BigDecimal(cart.get("totalPrice").toString())).isEqualByComparingTo("8");

        // A missing orderNumber is refused on both save and read.
        assertThat(post("saveInspectRecord", Map.of("appCode", "GNYFY", "inspectRecordDto", Map.of("type", 5))).get("msg"))
                .isEqualTo("订单编号不存在");
        assertThat(post("v1/findInspectRecord", Map.of("appCode", "GNYFY", "type", 5)).get("msg")).isEqualTo("订单编号不存在");
    }

    @Test
    void materialFeesOfALabOrderComeFromTheHis() {
        // Both mains belong to the same patient; only m1 is a lab order (pres_type 5).
        jdbc.update("INSERT INTO mos_drug_main (x_id, x_create_time, pres_type, patient_cred_no) VALUES "
                + "('int-j52-m1', NOW(), 5, '110101199003074518'), ('int-j52-m2', NOW(), 1, '110101199003074518')");
        jdbc.update("INSERT INTO mos_drug_prescription (x_id, main_id, his_recipe_no) VALUES ('int-j52-p1', 'int-j52-m1', 'INT-J52-R1')");
        // The detail links m1 to the lab item, whose exam item number INTJ52X1 is the one the HIS
        // answer below is keyed by.
        jdbc.update("INSERT INTO mos_inspection_detail (x_id, x_create_time, main_id, pres_id, item_id, type, bbdm) VALUES "
                + "('int-j52-d1', NOW(), 'int-j52-m1', 'int-j52-p1', 'int-j52-i2', 3, '9521')");
        // The material fee is price 1.5 × quantity 2 = 3.
        new RestTemplate().postForObject("http://localhost:9098/standin/gnhis/otherCost", Map.of("examItemNo", "INTJ52X1",
                "hisOrderName", "真空采血管", "price", "1.5", "sqty", "2", "itemType", "2"), Map.class);

        Map<?, ?> fee = (Map<?, ?>) post("getOtherFee", Map.of("mainId", "int-j52-m1")).get("data");
        assertThat(new BigDecimal(fee.get("totalPrice").toString())).isEqualByComparingTo("3");
        assertThat(((Map<?, ?>) ((List<?>) fee.get("items")).get(0)).get("itemName")).isEqualTo("真空采血管");

        // only lab orders (presType 5) have material fees
        Map<?, ?> none = (Map<?, ?>) post("getOtherFee", Map.of("mainId", "int-j52-m2")).get("data");
        // The non-lab main gets a zero total and an empty list, not an error.
        assertThat(new BigDecimal(none.get("totalPrice").toString())).isZero();
        assertThat((List<?>) none.get("items")).isEmpty();
    }

    @Test
    void campusesOfGannanAreListed() {
        // Only the campus under app code GNYFY may appear in the listing.
        jdbc.update("INSERT INTO mos_inspection_hospital (x_id, app_code, campus_code, campus_name) VALUES "
                + "('int-j52-h1', 'GNYFY', '95201', 'INTJ52本部'), ('int-j52-h2', 'INTJ52APP', '95202', 'INTJ52别院')");
        List<?> campuses = (List<?>) rest.getForObject("/api/inspection/getHospital", Map.class).get("data");
        assertThat(campuses.stream().map(c -> (Object) ((Map<?, ?>) c).get("campusName")).collect(Collectors.toList()))
                .contains("INTJ52本部").doesNotContain("INTJ52别院");
    }

    @Test
    void implementingDepartmentsAreFetchedFromTheHisAndCached() {
        // The cache key is cleared so the call below has to ask the HIS; its shape is
        // appCode_implement_dept_type_campusCode.
        redisUtil.del("GNYFY_implement_dept_6_95201");
        // The HIS answer covers campus 95201 and clinical-service type 98078.
        new RestTemplate().postForObject("http://localhost:9098/standin/gnhis/dept", Map.of("hospitalSOID", 95201,
                "csTypeCode", 98078, "implementDeptId", "INTJ52-D9", "implementDeptName", "放射科"), Map.class);

        Map<?, ?> res = post("getImplementDept", Map.of("appCode", "GNYFY", "type", "6", "campusCode", "95201"));
        assertThat(((Map<?, ?>) ((List<?>) res.get("data")).get(0)).get("implementDeptId")).isEqualTo("INTJ52-D9");
        // A non-empty answer is written back to the same cache key.
        assertThat(redisUtil.get("GNYFY_implement_dept_6_95201").toString()).contains("INTJ52-D9");

        // a campus the HIS knows no departments of gets an empty list, which is not cached
        assertThat((List<?>) post("getImplementDept", Map.of("appCode", "GNYFY", "type", "6", "campusCode", "95299"))
                .get("data")).isEmpty();
        // The empty answer for 95299 leaves no key behind, so the next call asks the HIS again.
        assertThat(redisUtil.get("GNYFY_implement_dept_6_95299")).isNull();
    }
}
