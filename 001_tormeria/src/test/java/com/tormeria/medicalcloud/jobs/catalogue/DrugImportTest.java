/*
 * Drives the drug catalogue import endpoints over HTTP and checks the results in the database
 * through the rest and jdbc helpers of JobTestBase. Before each test, clean deletes the rows tied
 * to app code CATAPP2 and to the test store, then seeds two drug units. The row and upload helpers
 * turn DrugItemExcel or DrugItemChineseExcel beans into an in-memory workbook, which is posted as
 * a multipart file beside plain form fields. Some steps must run in order: an import returns a
 * fail key that a later request trades for the rejected rows, and the pharmacy import first
 * obtains a key that its file upload then requires.
 */
package com.tormeria.medicalcloud.jobs.catalogue;

import static org.assertj.core.api.Assertions.assertThat;

import cn.afterturn.easypoi.excel.ExcelExportUtil;
import cn.afterturn.easypoi.excel.entity.ExportParams;

import com.tormeria.medicalcloud.JobTestBase;
import com.tormeria.medicalcloud.utils.excel.DrugItemChineseExcel;
import com.tormeria.medicalcloud.utils.excel.DrugItemExcel;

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
 * Western drugs are imported from an Excel sheet (new ones added with their organisation price and
 * supplier, known codes updated, bad rows kept for download), also into chosen pharmacies; herbs
 * likewise from their own sheet; the empty
 * template can be downloaded; the drugs of the HYT hospital's pharmacy are synchronised from its HIS,
 * which is also asked for a drug's stock.
 */
class DrugImportTest extends JobTestBase {

    /**
     * App code of the organisation the import tests write under. clean deletes by it, so these
     * rows are removed at the start of each test; the HIS sync test writes under HYT instead.
     */
    private static final String APP = "CATAPP2";

    @BeforeEach
    void clean() {
        // Prices and supplier links are found through the ids of the drug items, so they must be
        // deleted while mos_drug_item still holds those rows. Deleting the items first would leave
        // these child rows behind, because the subqueries would then match nothing.
        jdbc.update("DELETE FROM mos_drug_price WHERE drug_id IN (SELECT x_id FROM mos_drug_item WHERE app_code = ?)", APP);
        jdbc.update("DELETE FROM mos_pharmaceutical_company_drug_rel WHERE drug_id IN (SELECT x_id FROM mos_drug_item WHERE app_code = ?)", APP);
        // Stock rows of the pharmacy that importsIntoTheChosenPharmacies imports into, removed by
        // store id because that store is not looked up through the app code.
        jdbc.update("DELETE FROM mos_store_stock_rel WHERE store_id = 'cat-j2-store'");
        jdbc.update("DELETE FROM mos_organ_drug_rel WHERE organ_code = ?", APP);
        jdbc.update("DELETE FROM mos_drug_item WHERE app_code = ?", APP);
        jdbc.update("DELETE FROM mos_drug_unit WHERE x_id LIKE 'cat-j2-%'");
        // Both units have the code catbox and the name 猫盒 but differ in type (1 and 3). The
        // western and herb tests both expect the name 猫盒 to resolve to cat-j2-box, so the lookup
        // is exercised against a duplicate name.
        jdbc.update("INSERT INTO mos_drug_unit (x_id, unit_code, unit_name, type) VALUES ('cat-j2-box', 'catbox', '猫盒', 1), ('cat-j2-box3', 'catbox', '猫盒', 3)");
    }

    /**
     * Builds one western sheet row with the same text as common and product name, a minimum bill
     * packing number of 12 and the unit name 猫盒. The import turns that name into the seeded unit
     * id cat-j2-box, which the first test asserts.
     */
    private static DrugItemExcel row(String code, String name, String price) {
        DrugItemExcel row = new DrugItemExcel();
        row.setCommonCode(code);
        row.setCommonName(name);
        row.setProductName(name);
        row.setPrice(price);
        row.setMinBillPackingNum("12");
        row.setWholePackingUnitId("猫盒");
        return row;
    }

    /**
     * Overload for western rows. List.of rejects null elements, so every row passed here must be
     * non-null.
     */
    private static HttpEntity<MultiValueMap<String, Object>> upload(Map<String, String> params, DrugItemExcel... rows) throws IOException {
        return upload(params, DrugItemExcel.class, List.of(rows));
    }

    /**
     * Exports the beans as a sheet laid out by the given class's easypoi annotations, writes the
     * workbook to memory, and returns a multipart entity whose part named file holds the bytes
     * next to each form parameter.
     */
    private static HttpEntity<MultiValueMap<String, Object>> upload(Map<String, String> params, Class<?> sheet, List<?> rows) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // try-with-resources closes the workbook after it is written; the bytes are read from the
        // stream only after that.
        try (Workbook workbook = ExcelExportUtil.exportExcel(new ExportParams(), sheet, new ArrayList<>(rows))) {
            workbook.write(out);
        }
        MultiValueMap<String, Object> body = new LinkedMultiValueMap<>();
        params.forEach(body::add);
        // The anonymous subclass gives the resource a filename. Spring's multipart writer only
        // marks a part as a file when the resource reports a filename, so without it the server
        // would not receive an uploaded file.
        body.add("file", new ByteArrayResource(out.toByteArray()) {
            @Override
            public String getFilename() {
                return "drugs.xls";
            }
        });
        HttpHeaders headers = new HttpHeaders();
        // The multipart content type makes RestTemplate encode the MultiValueMap as form parts
        // instead of JSON.
        headers.setContentType(MediaType.MULTIPART_FORM_DATA);
        return new HttpEntity<>(body, headers);
    }

    @Test
    void importsNewAndKnownDrugsAndKeepsTheBadRows() throws IOException {
        // Type 1 is stored on the drug, and the supplier id cat-pc2 is expected back as the drug's
        // pharmaceutical company link.
        Map<String, String> params = Map.of("appCode", APP, "type", "1", "pharmaceuticalCompanyId", "cat-pc2");
        Map<?, ?> res = rest.postForObject("/api/manage/drugItem/importWestern",
                upload(params, row("CATIMP01", "猫导入片", "9.90"), row("CATIMP02", "猫无价片", "")), Map.class);
        Map<?, ?> result = (Map<?, ?>) res.get("data");
        // The description attaches the whole response, so a failed count shows the server's
        // message.
        assertThat(result.get("successCount")).as(String.valueOf(res)).isEqualTo(1);
        assertThat(result.get("failCount")).isEqualTo(1);
        Map<String, Object> drug = jdbc.queryForMap("SELECT * FROM mos_drug_item WHERE app_code = ? AND common_code = 'CATIMP01'", APP);
        assertThat(drug).containsEntry("common_name", "猫导入片").containsEntry("type", 1).containsEntry("whole_packing_unit_name", "猫盒")
                .containsEntry("whole_packing_unit_id", "cat-j2-box");
        String drugId = (String) drug.get("x_id");
        assertThat(jdbc.queryForObject("SELECT p.price FROM mos_drug_price p JOIN mos_organ_drug_rel r ON r.x_id = p.organ_drug_rel_id"
                + " WHERE r.organ_code = ? AND p.drug_id = ?", BigDecimal.class, APP, drugId)).isEqualByComparingTo("9.90");
        assertThat(jdbc.queryForObject("SELECT pharmaceutical_company_id FROM mos_pharmaceutical_company_drug_rel WHERE drug_id = ?", String.class, drugId))
                .isEqualTo("cat-pc2");
        // The fail key from the import fetches the rejection reasons as plain text. Only the
        // price-less row appears, reported under 第2行.
        String reasons = rest.getForObject("/api/manage/drugItem/importFailResult?key=" + result.get("failKey"), String.class);
        assertThat(reasons).isEqualTo("第2行:药品价格格式错误");

        // the same code again updates the drug and its price
        rest.postForObject("/api/manage/drugItem/importWestern", upload(params, row("CATIMP01", "猫导入片新", "11")), Map.class);
        // The query has no code filter. queryForMap needs exactly one row, and only CATIMP01
        // exists under the app at this point, so this also proves the re-import updated the drug
        // instead of inserting a second one. The status must equal the one read before the update.
        assertThat(jdbc.queryForMap("SELECT common_name, status, type FROM mos_drug_item WHERE app_code = ?", APP))
                .containsEntry("common_name", "猫导入片新").containsEntry("status", drug.get("status")).containsEntry("type", 1);
        // queryForObject fails on more than one row, so finding the single price 11 shows the old
        // price row was replaced rather than joined by a new one.
        assertThat(jdbc.queryForObject("SELECT price FROM mos_drug_price WHERE drug_id = ?", BigDecimal.class, drugId)).isEqualByComparingTo("11");

        // patent medicines come on the same sheet, stored under the type given
        Map<?, ?> patent = (Map<?, ?>) rest.postForObject("/api/manage/drugItem/importPatentMedicine",
                upload(Map.of("appCode", APP, "type", "2"), row("CATIMP04", "猫中成丸", "5")), Map.class).get("data");
        assertThat(patent.get("successCount")).isEqualTo(1);
        assertThat(jdbc.queryForObject("SELECT type FROM mos_drug_item WHERE app_code = ? AND common_code = 'CATIMP04'", Integer.class, APP)).isEqualTo(2);
    }

    @Test
    void importsIntoTheChosenPharmacies() throws IOException {
        // The first call stores the chosen pharmacy list on the server and returns a key in data.
        // The upload below passes only that key, not the app code.
        Map<?, ?> res = rest.postForObject("/api/manage/drugItem/importWesternNew",
                Map.of("appCode", APP, "drugStore", List.of(Map.of("storeId", "cat-j2-store"))), Map.class);
        String key = (String) res.get("data");
        res = rest.postForObject("/api/manage/drugItem/importWesternFileUpload", upload(Map.of("key", key), row("CATIMP03", "猫药房片", "3")), Map.class);
        assertThat(((Map<?, ?>) res.get("data")).get("successCount")).isEqualTo(1);
        // The imported drug gets a stock row in the chosen store, found by joining the stock row
        // to the drug item.
        assertThat(jdbc.queryForObject("SELECT i.common_code FROM mos_store_stock_rel s JOIN mos_drug_item i ON i.x_id = s.drug_id"
                + " WHERE s.store_id = 'cat-j2-store'", String.class)).isEqualTo("CATIMP03");

        // An unknown key is answered with a message in msg rather than an import.
        assertThat(rest.postForObject("/api/manage/drugItem/importWesternFileUpload", upload(Map.of("key", "cat-no-key"), row("X", "X", "1")), Map.class)
                .get("msg")).isEqualTo("key 空");
    }

    @Test
    void downloadsTheEmptyTemplate() throws IOException {
        // The template is fetched for the app and parsed with WorkbookFactory, which reads the
        // format from the bytes.
        byte[] xls = rest.getForObject("/api/manage/drugItem/downloadImportDrugTemplate?appCode=" + APP, byte[].class);
        try (Workbook workbook = WorkbookFactory.create(new ByteArrayInputStream(xls))) {
            assertThat(workbook.getSheetAt(0).getRow(0).getCell(0).getStringCellValue()).isEqualTo("商品名");
            // A last row number of zero means the sheet holds only its header row.
            assertThat(workbook.getSheetAt(0).getLastRowNum()).isZero();
        }
    }

    @Test
    void synchronisesTheHospitalDrugsFromHis() {
        // The synced drug is stored under HYT, not the class's app code, so clean would not remove
        // it.
        jdbc.update("DELETE FROM mos_drug_item WHERE common_code = 'CATSYNC01'");
        RestTemplate standin = new RestTemplate();
        // The test's own RestTemplate posts directly to the service on port 9098, registering
        // organ 9288 with app code HYT. The synced drug is expected to take the app code and
        // hospital name from this entry.
        standin.postForObject("http://localhost:9098/standin/organ", Map.of("organId", 9288, "id", 9288, "organName", "航天中心医院", "appCode", "HYT"), Map.class);
        // A mutable HashMap copy, so the price can be changed later and the same drug posted
        // again.
        Map<String, Object> drug = new HashMap<>(Map.of("deptCode", "6692", "drugId", "CATSYNC01", "drugName", "猫同步片",
                "commonName", "猫同步片", "wholePackingNum", "10", "measureNum", "0.5", "price", "7.5", "counts", "30"));
        standin.postForObject("http://localhost:9098/standin/hythis/drug", drug, Map.class);

        assertThat(rest.postForObject("/api/manage/drugItem/synchronization/deugItem", null, Map.class).get("data")).isEqualTo("同步成功");
        Map<String, Object> item = jdbc.queryForMap("SELECT * FROM mos_drug_item WHERE common_code = 'CATSYNC01'");
        // The HIS counts value 30 ends up as text in the qyt column.
        assertThat(item).containsEntry("app_code", "HYT").containsEntry("hospital_name", "航天中心医院").containsEntry("qyt", "30");
        assertThat((BigDecimal) item.get("price")).isEqualByComparingTo("7.5");

        drug.put("price", "8");
        standin.postForObject("http://localhost:9098/standin/hythis/drug", drug, Map.class);
        // After the HIS price changes to 8, the stock sync returns the synced drugs. JSON maps the
        // price back as the Double 8.0 and the count as the Integer 30.
        List<Map<String, Object>> synced = (List<Map<String, Object>>) rest.postForObject("/api/manage/drugItem/syncDrugItemListStock", null, Map.class).get("data");
        assertThat(synced).filteredOn(m -> "CATSYNC01".equals(m.get("commonCode"))).singleElement()
                .satisfies(m -> assertThat(m).containsEntry("price", 8.0).containsEntry("count", 30));
        // Exactly one row with price 8 shows that the second sync updated the drug in place
        // instead of adding a copy.
        assertThat(jdbc.queryForList("SELECT price FROM mos_drug_item WHERE common_code = 'CATSYNC01'", BigDecimal.class))
                .singleElement().satisfies(p -> assertThat(p).isEqualByComparingTo("8"));

        // the stock of a drug is asked of the HIS
        String url = "/api/manage/drugItem/synchronization/getDrugCount";
        // The stock of a drug is looked up by department and drug code. The known code returns
        // counts 30 as text, and an unknown code returns the error message in msg.
        Map<?, ?> count = (Map<?, ?>) rest.postForObject(url, Map.of("deptCode", "6692", "drugCode", "CATSYNC01"), Map.class).get("data");
        assertThat(count.get("counts")).isEqualTo("30");
        assertThat(rest.postForObject(url, Map.of("deptCode", "6692", "drugCode", "CAT-NONE"), Map.class).get("msg")).isEqualTo("药品不存在");
    }

    @Test
    void importsHerbsAndGivesBackTheBadRowsAsASheet() throws IOException {
        // A complete herb row: unit 猫盒, whole packing 1, measure 10 and price 0.35.
        DrugItemChineseExcel herb = new DrugItemChineseExcel();
        herb.setCommonCode("CATCM01");
        herb.setCommonName("猫黄芪");
        herb.setWholePackingUnitId("猫盒");
        herb.setWholePackingNum("1");
        herb.setMeasureNum("10");
        herb.setPrice("0.35");
        // The second row has only a code and a price, with no name or unit, and is expected to be
        // rejected.
        DrugItemChineseExcel nameless = new DrugItemChineseExcel();
        nameless.setCommonCode("CATCM02");
        nameless.setPrice("1");
        Map<?, ?> result = (Map<?, ?>) rest.postForObject("/api/manage/drugItem/importChineseMedicine",
                upload(Map.of("appCode", APP, "type", "3"), DrugItemChineseExcel.class, List.of(herb, nameless)), Map.class).get("data");
        assertThat(result.get("successCount")).isEqualTo(1);
        // Herb import fail keys begin with chinese_, which separates them from western fail keys.
        assertThat((String) result.get("failKey")).startsWith("chinese_");
        Map<String, Object> drug = jdbc.queryForMap("SELECT * FROM mos_drug_item WHERE app_code = ? AND common_code = 'CATCM01'", APP);
        assertThat(drug).containsEntry("type", 3).containsEntry("whole_packing_unit_id", "cat-j2-box");
        assertThat((BigDecimal) drug.get("price")).isEqualByComparingTo("0.35");

        // the herb sheet also comes through the plain herb import, always as herbs
        herb.setCommonCode("CATCM03");
        // This endpoint gets no type parameter, yet the drug is stored with type 3.
        assertThat(((Map<?, ?>) rest.postForObject("/api/manage/drugItem/import/chineseItem", upload(Map.of("appCode", APP),
                DrugItemChineseExcel.class, List.of(herb)), Map.class).get("data")).get("successCount")).isEqualTo(1);
        assertThat(jdbc.queryForObject("SELECT type FROM mos_drug_item WHERE app_code = ? AND common_code = 'CATCM03'", Integer.class, APP)).isEqualTo(3);

        // The same fail key also downloads the rejected rows as a workbook.
        byte[] xls = rest.getForObject("/api/manage/drugItem/importFailResultExcel?key=" + result.get("failKey"), byte[].class);
        StringBuilder cells = new StringBuilder();
        try (Workbook workbook = WorkbookFactory.create(new ByteArrayInputStream(xls))) {
            DataFormatter format = new DataFormatter();
            // Every cell of the first sheet is flattened into a string, each cell followed by a
            // pipe. DataFormatter renders the cells as displayed text, so the code can be matched
            // as a whole cell.
            workbook.getSheetAt(0).forEach(r -> r.forEach(c -> cells.append(format.formatCellValue(c)).append('|')));
        }
        // Only the rejected row CATCM02 is in the sheet; the imported CATCM01 is not.
        assertThat(cells.toString()).contains("|CATCM02|").doesNotContain("CATCM01");
    }
}
