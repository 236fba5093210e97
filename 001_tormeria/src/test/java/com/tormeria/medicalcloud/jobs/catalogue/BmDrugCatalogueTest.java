/*
 * Drives the convenience-clinic drug endpoints under /api/manage/drugItem over HTTP and checks
 * their effect both in the responses and directly in the tables through JdbcTemplate. Every drug a
 * test creates carries the app code APP, which clean() uses before each test to remove those drugs
 * with their bar code, price, alias and usage rows. Single drugs go through drug() and add();
 * imports build a real Excel workbook from ImportDrugItemExcel with easypoi and upload it as a
 * multipart file. Platform offers are posted to, or awaited from, the service on port 9098.
 */
package com.tormeria.medicalcloud.jobs.catalogue;

import static org.assertj.core.api.Assertions.assertThat;

import com.tormeria.medicalcloud.JobTestBase;

import cn.afterturn.easypoi.excel.ExcelExportUtil;
import cn.afterturn.easypoi.excel.entity.ExportParams;

import com.tormeria.medicalcloud.utils.excel.ImportDrugItemExcel;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.core.io.ByteArrayResource;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.web.client.RestTemplate;

/**
 * The convenience-clinic (BM) catalogue: drugs with bar codes, aliases and price per hospital,
 * added one by one or imported from an Excel sheet, listed, found by bar code, edited, exported and
 * deleted; a patient may not buy again a drug still within its days.
 */
class BmDrugCatalogueTest extends JobTestBase {

    /**
     * Scopes the test data: clean() only removes drugs of this app code and the rows tied to them.
     */
    private static final String APP = "CATAPP3";
    private static final String HOSPITAL = "cat-bm-h1";

    @BeforeEach
    void clean() {
        // The drug ids are read first and the child rows deleted drug by drug before the drugs
        // themselves, because those rows are found only through ids that the last statement
        // removes.
        List<String> ids = jdbc.queryForList("SELECT x_id FROM mos_drug_item WHERE app_code = ?", String.class, APP);
        for (String id : ids) {
            // mos_drug_unit, mos_drug_main and mos_drug_detail are not covered here; the tests
            // that use them clean their own rows.
            for (String t : new String[]{"mos_drug_item_bar_code", "mos_drug_price", "mos_drug_alias", "mos_drug_item_usage_rel"}) {
                jdbc.update("DELETE FROM " + t + " WHERE drug_id = ?", id);
            }
        }
        jdbc.update("DELETE FROM mos_drug_item WHERE app_code = ?", APP);
    }

    /**
     * Builds an add or update request body with spec 10mg*12片, 12 pieces per box and 10 mg per
     * piece; the alias is derived from the name, and the map is mutable so tests can change or
     * remove entries.
     */
    private Map<String, Object> drug(String code, String name, List<String> barCodes) {
        Map<String, Object> vo = new HashMap<>();
        vo.put("appCode", APP);
        vo.put("hospitalId", HOSPITAL);
        vo.put("hospitalName", "猫便民医院");
        vo.put("commonName", name);
        vo.put("commonCode", code);
        vo.put("manufacturer", "猫药厂");
        vo.put("drugApprovalNumber", "国药准字CAT3");
        vo.put("drugBarCodeList", barCodes);
        vo.put("drugAlias", List.of(name + "别名"));
        // 6.80 is what the first test reads back from mos_drug_price.
        vo.put("price", new BigDecimal("6.80"));
        vo.put("drugAttribute", 1);
        vo.put("drugSaleChannel", 1);
        vo.put("drugRemark", 1);
        vo.put("type", 1);
        vo.put("drugProperty", "OTC");
        vo.put("drugSpec", "10mg*12片");
        vo.put("wholePackingUnitId", "cat-u-box");
        vo.put("wholePackingUnitName", "盒");
        vo.put("minBillPackingUnitId", "cat-u-pcs");
        vo.put("minBillPackingUnitName", "片");
        vo.put("minBillPackingNum", 12);
        vo.put("measureUnitId", "cat-u-mg");
        vo.put("measureUnitName", "mg");
        vo.put("measureNum", 10);
        vo.put("productCode", code + "-PC");
        return vo;
    }

    /**
     * Returns only the msg field, which carries the refusal text the duplicate tests compare.
     */
    private String add(Map<String, Object> vo) {
        return (String) rest.postForObject("/api/manage/drugItem/bm/addDrugItem", vo, Map.class).get("msg");
    }

    /**
     * Walks one drug through add, list, bar-code lookup, detail, update and delete, checking the
     * tables after each write.
     */
    @Test
    void addsListsFindsByBarCodeAndDeletes() {
        Map<?, ?> res = rest.postForObject("/api/manage/drugItem/bm/addDrugItem", drug("CATBM01", "猫便民片", List.of("CATBAR01", "CATBAR02")), Map.class);
        // as() prints the whole response if the assertion fails, which shows the server's error
        // message.
        assertThat(res.get("data")).as(String.valueOf(res)).isEqualTo("新增成功");
        Map<String, Object> item = jdbc.queryForMap("SELECT * FROM mos_drug_item WHERE app_code = ? AND common_code = 'CATBM01'", APP);
        String drugId = (String) item.get("x_id");
        // The minimum billing unit name sent as 片 is expected in spec_packing_unit_name, and a new
        // drug starts with status 1.
        assertThat(item).containsEntry("hospital_id", HOSPITAL).containsEntry("status", 1).containsEntry("spec_packing_unit_name", "片");
        // ORDER BY makes containsExactly independent of the order in which the server inserts the
        // codes.
        assertThat(jdbc.queryForList("SELECT bar_code FROM mos_drug_item_bar_code WHERE drug_id = ? ORDER BY bar_code", String.class, drugId))
                .containsExactly("CATBAR01", "CATBAR02");
        // isEqualByComparingTo ignores scale, so 6.8 and 6.80 count as equal.
        assertThat(jdbc.queryForObject("SELECT price FROM mos_drug_price WHERE drug_id = ?", BigDecimal.class, drugId)).isEqualByComparingTo("6.80");

        // The search text is a fragment of the name, and hospitalIds takes a single id as a plain
        // string.
        Map<?, ?> page = (Map<?, ?>) rest.postForObject("/api/manage/drugItem/bm/findDrugItemList",
                Map.of("pageIndex", 1, "pageSize", 10, "appCode", APP, "hospitalIds", HOSPITAL, "search", "猫便民"), Map.class).get("data");
        // Exactly one hit, since clean() removed every other drug of this app.
        assertThat(page.get("total")).isEqualTo(1);
        Map<?, ?> row = (Map<?, ?>) ((List<?>) page.get("content")).get(0);
        // The list joins both bar codes with a comma and shows type 1 as 西药和中成药.
        assertThat(row.get("drugBarCode")).isEqualTo("CATBAR01,CATBAR02");
        assertThat(row.get("drugAlias")).isEqualTo("猫便民片别名");
        assertThat(row.get("typeName")).isEqualTo("西药和中成药");

        // Only the second code is given, which is enough to find the drug; the parameters go in
        // the query string and the body is empty.
        List<?> found = (List<?>) rest.postForObject("/api/manage/drugItem/bm/queryByBarCodes?appCode=" + APP + "&hospitalId=" + HOSPITAL
                + "&barCodeSet=CATBAR02", null, Map.class).get("data");
        assertThat(found).hasSize(1);
        assertThat(((Map<?, ?>) found.get(0)).get("drugItemId")).isEqualTo(drugId);

        Map<?, ?> detail = (Map<?, ?>) rest.postForObject("/api/manage/drugItem/bm/findDrugItemById?drugId=" + drugId, null, Map.class).get("data");
        assertThat(detail.get("drugBarCodes")).isEqualTo("CATBAR01,CATBAR02");

        // The update sends a new code set: CATBAR01 must disappear, CATBAR02 stay and CATBAR09
        // appear.
        Map<String, Object> upd = drug("CATBM01", "猫便民片", List.of("CATBAR02", "CATBAR09"));
        upd.put("drugItemId", drugId);
        upd.put("price", new BigDecimal("7.20"));
        assertThat(rest.postForObject("/api/manage/drugItem/bm/updateDrugIteam", upd, Map.class).get("data")).isEqualTo("修改成功");
        assertThat(jdbc.queryForList("SELECT bar_code FROM mos_drug_item_bar_code WHERE drug_id = ? ORDER BY bar_code", String.class, drugId))
                .containsExactly("CATBAR02", "CATBAR09");
        assertThat(jdbc.queryForObject("SELECT price FROM mos_drug_price WHERE drug_id = ?", BigDecimal.class, drugId)).isEqualByComparingTo("7.20");
        // The same body pointed at an unknown id is refused with 要修改的药品不存在.
        upd.put("drugItemId", "cat-no-drug");
        assertThat(rest.postForObject("/api/manage/drugItem/bm/updateDrugIteam", upd, Map.class).get("msg")).isEqualTo("要修改的药品不存在");

        assertThat(rest.postForObject("/api/manage/drugItem/bm/deleteDrugItemById?drugId=" + drugId, null, Map.class).get("data")).isEqualTo("删除成功");
        // Deleting the drug also removes its bar code rows.
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM mos_drug_item_bar_code WHERE drug_id = ?", Integer.class, drugId)).isZero();
        // A second delete of the same id reports the drug as missing.
        assertThat(rest.postForObject("/api/manage/drugItem/bm/deleteDrugItemById?drugId=" + drugId, null, Map.class).get("msg")).isEqualTo("要删除的药品不存在");
    }

    /**
     * Each extra add differs from the stored drug in one way, so that only one rule applies: same
     * code, then same bar code, then same name with the spec and manufacturer that drug() always
     * sets, then no price.
     */
    @Test
    void refusesRepeatedCodeBarCodeOrNameAndMissingFields() {
        add(drug("CATBM02", "猫重复片", List.of("CATBAR03")));
        assertThat(add(drug("CATBM02", "猫另一片", List.of()))).isEqualTo("药品自编码不能重复");
        assertThat(add(drug("CATBM03", "猫另一片", List.of("CATBAR03")))).isEqualTo("药品条码不能重复");
        assertThat(add(drug("CATBM04", "猫重复片", List.of()))).isEqualTo("药品名称+规格+生产企业不能重复");
        Map<String, Object> noPrice = drug("CATBM05", "猫无价片", List.of());
        // Removing the key leaves price out of the JSON body entirely.
        noPrice.remove("price");
        assertThat(add(noPrice)).isEqualTo("零售价不能为空");
    }

    /**
     * The repeat check looks at the patient's past orders in mos_drug_main and mos_drug_detail;
     * the test writes one by hand with a duration of 7 days.
     */
    @Test
    void refusesARepeatPurchaseWithinTheDrugsDays() {
        add(drug("CATBM06", "猫疗程片", List.of()));
        String drugId = jdbc.queryForObject("SELECT x_id FROM mos_drug_item WHERE app_code = ? AND common_code = 'CATBM06'", String.class, APP);
        // The detail row goes first, as it refers to the main row by main_id.
        jdbc.update("DELETE FROM mos_drug_detail WHERE main_id = 'cat-bm-main'");
        jdbc.update("DELETE FROM mos_drug_main WHERE x_id = 'cat-bm-main'");
        String url = "/api/manage/drugItem/v1/checkPatientDrugs";
        // With no order on record the drug can be bought.
        assertThat(rest.postForObject(url, Map.of("drugId", drugId, "patientId", "cat-bm-p"), Map.class).get("data")).isEqualTo("药品可购买");

        jdbc.update("INSERT INTO mos_drug_main (x_id, patient_id, x_create_time) VALUES ('cat-bm-main', 'cat-bm-p', NOW())");
        // Created now with duration 7, the purchase is still within its days, so the check must
        // refuse it and quote both the purchase time and the days.
        jdbc.update("INSERT INTO mos_drug_detail (x_id, main_id, drug_id, drug_name, duration, x_create_time) VALUES ('cat-bm-d', 'cat-bm-main', ?, '猫疗程片', 7, NOW())", drugId);
        assertThat((String) rest.postForObject(url, Map.of("drugId", drugId, "patientId", "cat-bm-p"), Map.class).get("msg"))
                .startsWith("猫疗程片药品上次购买时间为").endsWith("且用药天数是7天,请勿重复购买");
        assertThat(rest.postForObject(url, Map.of("drugId", "cat-no-drug", "patientId", "cat-bm-p"), Map.class).get("msg")).isEqualTo("药品不存在");
    }

    /**
     * Exports the catalogue filtered by app and search text and reads the first sheet back cell by
     * cell.
     */
    @Test
    void exportsTheCatalogue() throws IOException {
        add(drug("CATBM07", "猫导出片", List.of("CATBAR07")));
        HttpHeaders headers = new HttpHeaders();
        headers.setConnection("close");
        // Asking for byte[] keeps the workbook as raw bytes.
        byte[] xls = rest.postForObject("/api/manage/drugItem/export", new HttpEntity<>(Map.of("appCode", APP, "search", "猫导出"), headers), byte[].class);
        StringBuilder cells = new StringBuilder();
        // WorkbookFactory detects the xls or xlsx format from the bytes themselves.
        try (Workbook workbook = WorkbookFactory.create(new ByteArrayInputStream(xls))) {
            DataFormatter format = new DataFormatter();
            // Each cell is formatted as Excel would show it and followed by |, so |CATBM07| below
            // matches a whole cell, not part of one.
            workbook.getSheetAt(0).forEach(r -> r.forEach(c -> cells.append(format.formatCellValue(c)).append('|')));
        }
        // The sheet must hold the text 药品信息, the drug's name, code, bar code and alias, and a cell
        // reading 院内.
        assertThat(cells.toString()).contains("药品信息", "|猫导出片|", "|CATBM07|", "|CATBAR07|", "|猫导出片别名|", "|院内|");
    }

    /**
     * The template is an empty sheet whose headers mark required columns with (必填).
     */
    @Test
    void downloadsTheEmptyImportTemplate() throws IOException {
        byte[] xls = rest.getForObject("/api/manage/drugItem/bm/downloadImportDrugTemplate", byte[].class);
        StringBuilder cells = new StringBuilder();
        try (Workbook workbook = WorkbookFactory.create(new ByteArrayInputStream(xls))) {
            DataFormatter format = new DataFormatter();
            workbook.getSheetAt(0).forEach(r -> r.forEach(c -> cells.append(format.formatCellValue(c)).append('|')));
        }
        assertThat(cells.toString()).contains("通用名称(必填)", "零售价(必填)");
    }

    /**
     * The offer is posted to the service on port 9098 under the hospital's drug id, after which
     * the same bar code finds the catalogue drug.
     */
    @Test
    void findsTheDrugOfABarCodeOnThePlatform() {
        add(drug("CATBM08", "猫条码片", List.of("CATBAR08")));
        String drugId = jdbc.queryForObject("SELECT x_id FROM mos_drug_item WHERE app_code = ? AND common_code = 'CATBM08'", String.class, APP);
        String url = "/api/manage/drugItem/queryDrugByBarCode";
        // not (yet) offered on the circulation platform: no drug
        Map<?, ?> res = rest.postForObject(url, Map.of("barCode", "CATBAR08"), Map.class);
        assertThat(res.get("code")).isEqualTo("0");
        // Code 0 with null data means not found rather than an error.
        assertThat(res.get("data")).isNull();

        new RestTemplate().postForObject("http://localhost:9098/standin/logistics/platformDrug",
                Map.of("appCode", APP, "hospitalDrugId", drugId, "drugName", "猫条码片", "drugType", 1), Map.class);
        Map<?, ?> found = (Map<?, ?>) rest.postForObject(url, Map.of("barCode", "CATBAR08"), Map.class).get("data");
        // drugCode is the catalogue's common_code, and wholePackingUnit is the box unit's name
        // from drug().
        assertThat(found.get("drugCode")).isEqualTo("CATBM08");
        assertThat(found.get("wholePackingUnit")).isEqualTo("盒");
        // An unknown bar code gives null data too.
        assertThat(rest.postForObject(url, Map.of("barCode", "CAT-NO-BAR"), Map.class).get("data")).isNull();
    }

    /**
     * One import row; its unit names must match mos_drug_unit rows, which the import tests insert
     * before uploading, and a null price builds the invalid row of the error case.
     */
    private static ImportDrugItemExcel importRow(String code, String price) {
        ImportDrugItemExcel row = new ImportDrugItemExcel();
        row.setCommonName("猫导入便民片");
        row.setCommonCode(code);
        row.setDrugAlias("猫便民别名");
        row.setManufacturer("猫药厂");
        row.setDrugApprovalNumber("国药准字CAT3I");
        // The bar code is the same for every row built here, so tests that need a different one
        // overwrite it.
        row.setDrugBarCode("690000300301");
        row.setPrice(price == null ? null : new BigDecimal(price));
        row.setDrugSaleChannelName("仅线上");
        row.setDrugRemarkName("普通药品");
        row.setTypeName("西药和中成药");
        row.setDrugProperty("OTC");
        row.setDrugSpec("5mg*20片");
        row.setWholePackingUnit("猫三盒");
        row.setMinBillPackingNum("20");
        row.setMinBillPackingUnit("猫三片");
        row.setMeasureNum("5");
        row.setMeasureUnit("猫三mg");
        return row;
    }

    /**
     * Uploads a hospital catalogue row with drugType 1; the supplier test passes 2 instead.
     */
    private HttpEntity<MultiValueMap<String, Object>> importFile(boolean update, ImportDrugItemExcel row) throws IOException {
        return importFile(update, row, "1");
    }

    private HttpEntity<MultiValueMap<String, Object>> importFile(boolean update, ImportDrugItemExcel row, String drugType) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The sheet is written with ImportDrugItemExcel's own annotations, so its columns follow
        // that class's @Excel headers.
        try (Workbook workbook = ExcelExportUtil.exportExcel(new ExportParams(), ImportDrugItemExcel.class, new ArrayList<>(List.of(row)))) {
            workbook.write(out);
        }
        MultiValueMap<String, Object> body = new LinkedMultiValueMap<>();
        body.add("appCode", APP);
        body.add("hospitalId", HOSPITAL);
        body.add("hospitalName", "猫便民医院");
        // update decides whether rows of drugs already in the catalogue are overwritten.
        body.add("update", String.valueOf(update));
        body.add("drugType", drugType);
        body.add("pharmaceuticalCompanyId", "cat-bm-pc");
        // ByteArrayResource has no file name, and Spring writes a filename into the part only when
        // the resource has one; the override makes the server receive an uploaded file named
        // bm.xls.
        body.add("file", new ByteArrayResource(out.toByteArray()) {
            @Override
            public String getFilename() {
                return "bm.xls";
            }
        });
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.MULTIPART_FORM_DATA);
        // an error sheet is written to the response before the JSON answer: don't reuse the connection
        headers.setConnection("close");
        return new HttpEntity<>(body, headers);
    }

    /**
     * Imports a new drug, re-imports it without and then with update, and finally uploads an
     * invalid row and reads the error sheet.
     */
    @Test
    void importsNewAndKnownDrugsFromASheet() throws IOException {
        jdbc.update("DELETE FROM mos_drug_unit WHERE x_id LIKE 'cat-j3-%'");
        // Units are resolved by name at import: types 1, 3 and 4 back the whole, billing and
        // measure units of importRow.
        jdbc.update("INSERT INTO mos_drug_unit (x_id, unit_code, unit_name, type) VALUES ('cat-j3-box', 'b', '猫三盒', 1), ('cat-j3-pcs', 'p', '猫三片', 3), ('cat-j3-mg', 'm', '猫三mg', 4)");
        String url = "/api/manage/drugItem/bm/import";
        Map<?, ?> res = rest.postForObject(url, importFile(false, importRow("CATBMI1", "4.50")), Map.class);
        assertThat(res.get("data")).as(String.valueOf(res)).isEqualTo("导入成功");
        Map<String, Object> item = jdbc.queryForMap("SELECT * FROM mos_drug_item WHERE app_code = ? AND common_code = 'CATBMI1'", APP);
        String drugId = (String) item.get("x_id");
        // The unit names in the sheet came back as the ids of the seeded units.
        assertThat(item).containsEntry("hospital_id", HOSPITAL).containsEntry("whole_packing_unit_id", "cat-j3-box").containsEntry("measure_unit_id", "cat-j3-mg");
        assertThat(jdbc.queryForObject("SELECT bar_code FROM mos_drug_item_bar_code WHERE drug_id = ?", String.class, drugId)).isEqualTo("690000300301");
        assertThat(jdbc.queryForObject("SELECT price FROM mos_drug_price WHERE drug_id = ?", BigDecimal.class, drugId)).isEqualByComparingTo("4.50");
        assertThat(jdbc.queryForObject("SELECT drug_alias FROM mos_drug_alias WHERE drug_id = ?", String.class, drugId)).isEqualTo("猫便民别名");

        // a known drug is left alone unless updating is asked for
        rest.postForObject(url, importFile(false, importRow("CATBMI1", "5.00")), Map.class);
        // Still 4.50: with update false the known drug keeps its price.
        assertThat(jdbc.queryForObject("SELECT price FROM mos_drug_price WHERE drug_id = ?", BigDecimal.class, drugId)).isEqualByComparingTo("4.50");
        rest.postForObject(url, importFile(true, importRow("CATBMI1", "5.00")), Map.class);
        assertThat(jdbc.queryForObject("SELECT price FROM mos_drug_price WHERE drug_id = ?", BigDecimal.class, drugId)).isEqualByComparingTo("5.00");
        // Both re-imports left a single drug for the app.
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM mos_drug_item WHERE app_code = ?", Integer.class, APP)).isEqualTo(1);

        // a bad row comes back as a sheet of error rows
        byte[] errors = rest.postForObject(url, importFile(false, importRow("CATBMI2", null)), byte[].class);
        StringBuilder cells = new StringBuilder();
        try (Workbook workbook = WorkbookFactory.create(new ByteArrayInputStream(errors))) {
            DataFormatter format = new DataFormatter();
            workbook.getSheetAt(0).forEach(r -> r.forEach(c -> cells.append(format.formatCellValue(c)).append('|')));
        }
        // The error sheet repeats the row's code together with the reason.
        assertThat(cells.toString()).contains("CATBMI2", "零售价不能为空");
        // Counted over all apps, so the bad row left no drug anywhere.
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM mos_drug_item WHERE common_code = 'CATBMI2'", Integer.class)).isZero();
    }

    /**
     * A row whose usage names no known usage must leave no trace at all: no drug, no bar code and
     * no alias row.
     */
    @Test
    void storesNothingOfARowWithAnUnknownUsage() throws IOException {
        jdbc.update("DELETE FROM mos_drug_unit WHERE x_id LIKE 'cat-j3-%'");
        jdbc.update("INSERT INTO mos_drug_unit (x_id, unit_code, unit_name, type) VALUES ('cat-j3-box', 'b', '猫三盒', 1), ('cat-j3-pcs', 'p', '猫三片', 3), ('cat-j3-mg', 'm', '猫三mg', 4)");
        // Bar code and alias rows are removed by value, so the counts below start from zero even
        // for rows that clean() cannot reach through a drug id.
        jdbc.update("DELETE FROM mos_drug_item_bar_code WHERE bar_code = '690000300304'");
        jdbc.update("DELETE FROM mos_drug_alias WHERE drug_alias = '猫无用法别名'");
        ImportDrugItemExcel row = importRow("CATBMI4", "3.00");
        row.setCommonName("猫无用法片");
        row.setDrugBarCode("690000300304");
        row.setDrugAlias("猫无用法别名");
        row.setUsage("猫无此用法");
        // The answer is taken as bytes since it may be an error sheet; only the tables are
        // checked.
        rest.postForObject("/api/manage/drugItem/bm/import", importFile(false, row), byte[].class);
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM mos_drug_item WHERE common_code = 'CATBMI4'", Integer.class)).isZero();
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM mos_drug_item_bar_code WHERE bar_code = '690000300304'", Integer.class)).isZero();
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM mos_drug_alias WHERE drug_alias = '猫无用法别名'", Integer.class)).isZero();
    }

    /**
     * drugType 2 imports for a supplier, and the drug shows up on the platform only some time
     * after the reply, so the test polls the bar-code lookup.
     */
    @Test
    void offersTheDrugsImportedForASupplierOnThePlatform() throws IOException, InterruptedException {
        jdbc.update("DELETE FROM mos_drug_unit WHERE x_id LIKE 'cat-j3-%'");
        jdbc.update("INSERT INTO mos_drug_unit (x_id, unit_code, unit_name, type) VALUES ('cat-j3-box', 'b', '猫三盒', 1), ('cat-j3-pcs', 'p', '猫三片', 3), ('cat-j3-mg', 'm', '猫三mg', 4)");
        ImportDrugItemExcel row = importRow("CATBMI3", "9.00");
        row.setCommonName("猫药商片");
        row.setDrugBarCode("690000300303");
        assertThat(rest.postForObject("/api/manage/drugItem/bm/import", importFile(false, row, "2"), Map.class).get("data")).isEqualTo("导入成功");
        // The expected drugCode is read from the stored row rather than taken from the sheet.
        String code = jdbc.queryForObject("SELECT common_code FROM mos_drug_item WHERE app_code = ? AND common_name = '猫药商片'", String.class, APP);

        Object found = null;
        // Up to 50 polls, 100 ms apart, about 5 seconds in all, until the lookup returns data.
        for (int i = 0; i < 50 && found == null; i++) {
            Thread.sleep(100);
            found = rest.postForObject("/api/manage/drugItem/queryDrugByBarCode", Map.of("barCode", "690000300303"), Map.class).get("data");
        }
        assertThat(((Map<?, ?>) found).get("drugCode")).isEqualTo(code);
        assertThat(((Map<?, ?>) found).get("commonName")).isEqualTo("猫药商片");
    }
}
