/*
 * Seeds hospital catalogue data by POST to the local HTTP endpoints, calls the task's daily and
 * weekly entry points directly, and checks what they left in Redis and in the drug and inspection
 * tables. The weekly test runs the sync twice: the first pass checks how each requisition form
 * becomes a classify tree with item links, and the second checks that a repeat run updates rows in
 * place. Test rows carry a jobF62- prefix or a nanoTime suffix, so they can be cleared or told
 * apart from rows of other runs that share the database and Redis.
 */
package com.tormeria.medicalcloud.jobs.listeners;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tormeria.medicalcloud.JobTestBase;
import com.tormeria.medicalcloud.task.GnTask;
import com.tormeria.medicalcloud.utils.RedisUtil;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Weekly, the SDY drug catalogue and the Gannan HIS requisition forms, examination/lab items and
 * treatment items are copied into the catalogue; daily, the implementing departments are cached in Redis.
 */
class GannanSyncTaskTest extends JobTestBase {

    static final String STANDIN = "http://localhost:9098/standin/";

    @Autowired
    GnTask task;

    @Autowired
    RedisUtil redisUtil;

    @Test
    void cachesTheImplementingDepartments() throws Exception {
        // The nanoTime suffix gives a department that no earlier run could have cached, so the
        // contains check proves this run's value was stored.
        String dept = "jobF62-" + System.nanoTime();
        rest.postForObject(STANDIN + "gnhis/dept",
                Map.of("hospitalSOID", 994035, "csTypeCode", 98071, "implementDeptId", dept, "implementDeptName", "检验科"), Map.class);
        task.execute2();
        // String.valueOf turns a missing value into the text null, so an absent key fails the
        // assertion instead of throwing.
        assertTrue(String.valueOf(redisUtil.get("GNYFY_994035_implement_dept_98071")).contains(dept));
        // a type the HIS has no department for is cached as an empty list
        assertEquals("[]", redisUtil.get("GNYFY_994049_implement_dept_98098"));
    }

    /**
     * Returns the value itself when the query yields one row and the whole list otherwise, so
     * counts and lookups compare directly and an unexpected row count fails by showing the list.
     */
    Object value(String sql, Object... args) {
        List<Object> rows = jdbc.queryForList(sql, Object.class, args);
        return rows.size() == 1 ? rows.get(0) : rows;
    }

    /**
     * Types 2, 3 and 4 are used below for the examination, lab and treatment items; clinicalCode
     * is derived as C- plus the item code.
     */
    void hisItem(String type, String code, String name, String money) {
        Map<String, Object> item = new HashMap<>(Map.of("type", type, "itemCode", code, "itemName", name, "money", money,
                "itemUnit", "次", "deptCode", "jobF62-dept", "deptName", "影像科", "clinicalCode", "C-" + code));
        rest.postForObject(STANDIN + "gnhis/item", item, Map.class);
    }

    /**
     * Runs the weekly task. Drugs other tests left at the SDY stand-in without units are dropped from the catalogue
     * first: once stored, the sync's update of such a drug stops on its missing volume or dose unit.
     */
    @SuppressWarnings("unchecked")
    void execute() throws Exception {
        // Reads every drug the listDrugs endpoint returns under body; only drugs with no mldwdm
        // and a missing volume or dose unit lose their catalogue row.
        List<Map<String, Object>> drugs = (List<Map<String, Object>>) rest.postForObject("http://localhost:9098/drug/query/listDrugs",
                Map.of(), Map.class).get("body");
        drugs.stream().filter(d -> d.get("mldwdm") == null && (d.get("volUnit") == null || d.get("doseUnit") == null))
                .forEach(d -> jdbc.update("DELETE FROM mos_drug_item WHERE common_code = ?", d.get("drugCode")));
        task.execute();
    }

    @Test
    void copiesTheHospitalCataloguesWeekly() throws Exception {
        // Items match on either code column, since the prefix may sit in item_code, in
        // cs_no_or_exam_item_no or in both; relation rows are deleted first so none keeps pointing
        // at a removed item.
        String items = "SELECT x_id FROM mos_inspection_item WHERE item_code LIKE 'jobF62-%' OR cs_no_or_exam_item_no LIKE 'jobF62-%'";
        jdbc.update("DELETE FROM mos_inspection_classify_rel WHERE item_id IN (" + items + ")");
        // The subquery is wrapped in a derived table because MySQL rejects a DELETE whose IN
        // subquery reads the table being deleted from.
        jdbc.update("DELETE FROM mos_inspection_item WHERE x_id IN (SELECT x_id FROM (" + items + ") i)");
        jdbc.update("DELETE FROM mos_inspection_classify WHERE classify_code LIKE 'jobF62-%'");
        String run = String.valueOf(System.nanoTime());
        // The drug code carries this run's suffix so the app_code and count checks see only this
        // drug; putAll adds the unit fields because Map.of takes at most ten pairs.
        Map<String, Object> drug = new HashMap<>(Map.of("drugCode", "9F62-" + run, "drugSerial", "F62-SERIAL", "drugName", "布洛芬缓释胶囊",
                "storageId", "71", "quantityPerPackage", "20", "quantity", "5", "retailPrice", "12.80", "orderType", "XY"));
        drug.putAll(Map.of("packageUnitCode", "he", "packageUnit", "盒", "mldwdm", "li", "mldwmc", "粒", "doseUnitCode", "li",
                "doseUnit", "粒", "dosePer", "1", "volUnitCode", "ml", "volUnit", "ml"));
        rest.postForObject(STANDIN + "sdy/drug", drug, Map.class);
        // an examination form (classify > category > item), a lab form (classify > item) and a treatment form
        Map<String, Object> exam = Map.of("examItemNo", "jobF62-ex-" + run, "examItemName", "头颅CT" + run, "csId", "11", "csNo", "jobF62-cs-" + run,
                "csName", "CT平扫", "csTypeCode", "98071");
        // The examination item nests under a category, which the assertions expect to become a
        // level-1 classify for the form and a child classify, with classify_no 7, for the
        // category.
        rest.postForObject(STANDIN + "gnhis/requisition", Map.of("hospitalSOID", "994035", "requisitionTypeCode", "399298578",
                "requisitionDefId", "jobF62-req-" + run, "requisitionDefName", "CT检查" + run,
                "requisitionExamCategoryList", List.of(Map.of("examItemCategoryId", "jobF62-cat-" + run, "examItemCategoryName", "头部" + run,
                        "examItemCategoryNo", "7", "requisitionExamItemList", List.of(exam)))), Map.class);
        // The lab item sits directly under the form, so it links to the form's own classify rather
        // than to a category.
        rest.postForObject(STANDIN + "gnhis/requisition", Map.of("hospitalSOID", "994035", "requisitionTypeCode", "399298577",
                "requisitionDefId", "jobF62-lab-" + run, "requisitionDefName", "血液检验" + run, "requisitionExamItemList",
                List.of(Map.of("examItemNo", "jobF62-lx-" + run, "examItemName", "血常规" + run, "csTypeCode", "98078"))), Map.class);
        rest.postForObject(STANDIN + "gnhis/requisition", Map.of("hospitalSOID", "994035", "requisitionTypeCode", "399298622",
                "requisitionDefId", "jobF62-tr-" + run, "requisitionDefName", "理疗" + run), Map.class);
        // These HIS items share codes with the form items above, which is how money, department
        // and type reach them; the treatment item belongs to no form.
        hisItem("2", "jobF62-ex-" + run, "头颅CT" + run, "180.50");
        hisItem("3", "jobF62-lx-" + run, "血常规" + run, "25");
        hisItem("4", "jobF62-heal-" + run, "针灸" + run, "60");
        // jobF62-bb1 is posted twice, so the expected value jobF62-bb1;jobF62-bb2 shows that
        // duplicates are dropped and first-seen order is kept.
        for (String bb : List.of("jobF62-bb1", "jobF62-bb2", "jobF62-bb1")) {
            rest.postForObject(STANDIN + "gnhis/bbdm", Map.of("itemName", "血常规" + run, "bbcdm", bb), Map.class);
        }

        execute();

        assertEquals("SDFYY", value("SELECT app_code FROM mos_drug_item WHERE common_code = ?", "9F62-" + run));
        Map<String, Object> first = jdbc.queryForMap("SELECT * FROM mos_inspection_classify WHERE classify_code = ?", "jobF62-req-" + run);
        assertEquals(2, first.get("type"));
        assertEquals(1, first.get("classify_level"));
        Map<String, Object> second = jdbc.queryForMap("SELECT * FROM mos_inspection_classify WHERE classify_code = ?", "jobF62-cat-" + run);
        assertEquals(first.get("id"), second.get("parent_id"));
        assertEquals("7", second.get("classify_no"));
        // the examination item is filled in from the HIS item of the same code; only lab items get specimen codes
        Map<String, Object> item = jdbc.queryForMap("SELECT * FROM mos_inspection_item WHERE cs_no_or_exam_item_no = ?", "jobF62-ex-" + run);
        assertEquals(2, item.get("type"));
        assertEquals("98071", item.get("cs_type_code"));
        assertEquals("jobF62-ex-" + run, item.get("item_code"));
        // compareTo ignores scale, so a stored 180.50 matches 180.5, where BigDecimal.equals would
        // fail on the differing scale.
        assertEquals(0, new BigDecimal("180.5").compareTo((BigDecimal) item.get("money")));
        assertEquals("影像科", item.get("dept_name"));
        assertEquals("", item.get("service_oid"));
        assertEquals(second.get("id"), value("SELECT classify_id FROM mos_inspection_classify_rel WHERE item_id = ?", item.get("x_id")));
        Map<String, Object> lab = jdbc.queryForMap("SELECT * FROM mos_inspection_item WHERE cs_no_or_exam_item_no = ?", "jobF62-lx-" + run);
        assertEquals(3, lab.get("type"));
        assertEquals("jobF62-bb1;jobF62-bb2", lab.get("service_oid"));
        assertEquals(value("SELECT id FROM mos_inspection_classify WHERE classify_code = ?", "jobF62-lab-" + run),
                value("SELECT classify_id FROM mos_inspection_classify_rel WHERE item_id = ?", lab.get("x_id")));
        // a treatment form has no stored type: only its classify is kept
        assertEquals(0, value("SELECT type FROM mos_inspection_classify WHERE classify_code = ?", "jobF62-tr-" + run));
        // treatment items come from the HIS item list and hang under the shared "治疗项目" classify
        Map<String, Object> heal = jdbc.queryForMap("SELECT * FROM mos_inspection_item WHERE item_code = ? AND item_name = ?",
                "jobF62-heal-" + run, "针灸" + run);
        assertEquals(4, heal.get("type"));
        assertEquals("GNYFY", heal.get("app_code"));
        assertEquals("治疗项目", value("SELECT c.classify_name FROM mos_inspection_classify_rel r JOIN mos_inspection_classify c"
                + " ON c.id = r.classify_id WHERE r.item_id = ? AND c.type = 4", heal.get("x_id")));

        // the next week's run updates what is there instead of adding it again
        execute();
        // Each count must equal the first run's: one drug, four classifies (form and category of
        // the examination, plus the lab and treatment forms), two form items and two relation
        // rows.
        assertEquals(1L, value("SELECT COUNT(*) FROM mos_drug_item WHERE common_code = ?", "9F62-" + run));
        assertEquals(4L, value("SELECT COUNT(*) FROM mos_inspection_classify WHERE classify_code LIKE ?", "jobF62-%-" + run));
        assertEquals(2L, value("SELECT COUNT(*) FROM mos_inspection_item WHERE cs_no_or_exam_item_no LIKE ?", "jobF62-%-" + run));
        assertEquals(2L, value("SELECT COUNT(*) FROM mos_inspection_classify_rel WHERE item_id IN (?, ?)", item.get("x_id"), lab.get("x_id")));
    }
}
