/*
 * Checks the prescription slip PDF. reloadTemplate renders a FreeMarker template fetched from the
 * object store at OSS, stores the PDF and records its URLs on the prescription row. toStream and
 * the two exportBatchPrescriptionPdf endpoints then hand back PDFs or ZIPs of them. clean()
 * rebuilds one main record MAIN, with one prescription PRES and one drug line, before every test.
 * Results are recognized as PDFs by their first bytes through isPdf.
 */
package com.tormeria.medicalcloud.jobs.prescriptionviews;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tormeria.medicalcloud.JobTestBase;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.http.HttpEntity;
import org.springframework.web.client.RestTemplate;

/** The prescription slip PDF, made from the hospital's template in object storage, and the printed lists. */
class PrescriptionPdfTest extends JobTestBase {

    /**
     * PRES also names the exported files: each ZIP entry is byh-presc- followed by the
     * prescription id and .pdf.
     */
    static final String APP = "prescriptionviews-pdf", MAIN = "prescriptionviews-pdf1", PRES = "prescriptionviews-pdfp1";
    static final String OSS = "http://localhost:9098/oss/";

    @BeforeEach
    void clean() {
        jdbc.update("DELETE FROM mos_drug_main WHERE x_id = ?", MAIN);
        jdbc.update("DELETE FROM mos_drug_prescription WHERE main_id = ?", MAIN);
        jdbc.update("DELETE FROM mos_drug_detail WHERE main_id = ?", MAIN);
        // The hospital config and PDF address rows of APP are removed here, so only the template
        // test, which inserts them itself, has them.
        jdbc.update("DELETE FROM mos_hospital_config WHERE app_code = ?", APP);
        jdbc.update("DELETE FROM mos_pdf_address WHERE app_code = ?", APP);
        jdbc.update("INSERT INTO mos_drug_main (x_id, app_code, pres_organ, organ_id, patient_name, patient_cred_no, patient_no_type, pres_type,"
                + " pres_doctor_name, diagnostic, x_create_time) VALUES (?, ?, ?, '7', '王小明', '360102', 1, 1, '李医生', '感冒', NOW())", MAIN, APP, APP);
        jdbc.update("INSERT INTO mos_drug_prescription (x_id, main_id, price) VALUES (?, ?, 12.5)", PRES, MAIN);
        jdbc.update("INSERT INTO mos_drug_detail (x_id, main_id, pres_id, drug_name, amount, unit_price, total_price, whole_packing_unit, x_create_time)"
                + " VALUES ('prescriptionviews-pdfd1', ?, ?, '阿莫西林胶囊', 2, 6.25, 12.5, '盒', NOW())", MAIN, PRES);
    }

    /**
     * Decodes as ISO-8859-1 so each byte maps to exactly one char and compares the result with the
     * %PDF header. An array shorter than four bytes makes the String constructor throw.
     */
    static boolean isPdf(byte[] bytes) {
        return new String(bytes, 0, 4, StandardCharsets.ISO_8859_1).equals("%PDF");
    }

    @Test
    void makesTheSlipFromTheHospitalTemplateAndStoresIt() {
        // the hospital's western-medicine template lies in object storage under prescpdf.basePath
        String template = "<html xmlns=\"http://www.w3.org/1999/xhtml\"><body style=\"font-family: 'WenQuanYi Zen Hei'\">"
                + "<p>${vo.pName} ${vo.presCode} ${price} ${currentPage}/${totalpage}</p><#list vo.drugInfos as d><p>${d.drugName} ${d.amount}</p></#list></body></html>";
        // wm_template stores only the file name, and the template itself sits under template/ in
        // the object store. pres_type 1 from clean() is the western-medicine type, so wm_template
        // is the column that matters.
        new RestTemplate().put(OSS + "template/prescriptionviews-wm.ftl", new HttpEntity<>(template.getBytes(StandardCharsets.UTF_8)));
        jdbc.update("INSERT INTO mos_hospital_config (x_id, app_code, wm_template) VALUES (?, ?, 'prescriptionviews-wm.ftl')", APP, APP);
        // html_path is the prefix of the URL that reloadTemplate returns; oss_host is the object
        // store's address.
        jdbc.update("INSERT INTO mos_pdf_address (app_code, oss_host, html_path) VALUES (?, 'http://localhost:9098/oss', 'http://h5.example/pres/')", APP);

        // The answer is plain text, the HTML URL, and the same value is saved in html_url while
        // oss_url points at the stored PDF.
        String html = rest.postForObject("/api/prescription/v1/reloadTemplate?mainId=" + MAIN + "&presId=" + PRES, null, String.class);
        assertTrue(html.startsWith("http://h5.example/pres/byh-presc-" + MAIN), html);
        Map<String, Object> row = jdbc.queryForMap("SELECT oss_url, html_url FROM mos_drug_prescription WHERE x_id = ?", PRES);
        assertEquals(html, row.get("html_url"));
        String ossUrl = (String) row.get("oss_url");
        assertTrue(isPdf(new RestTemplate().getForObject(ossUrl, byte[].class)));
        // the stored slip is handed back as bytes
        String data = (String) rest.getForObject("/api/prescription/v1/toStream?ossUrl=" + ossUrl, Map.class).get("data");
        assertTrue(isPdf(Base64.getDecoder().decode(data)));

        // a prescription that does not exist gives the bare error text
        assertEquals("ERROR", rest.postForObject("/api/prescription/v1/reloadTemplate?mainId=prescriptionviews-none&presId=x", null, String.class));
    }

    @Test
    void printsTheListsOfPrescriptions() throws Exception {
        // v2 takes mainIds in a JSON body and answers a ZIP even for one id. The v1 GET below
        // answers a single id with the bare PDF.
        byte[] zip = rest.postForObject("/api/prescription/v2/exportBatchPrescriptionPdf", Map.of("mainIds", MAIN), byte[].class);
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip))) {
            ZipEntry entry = in.getNextEntry();
            assertEquals("byh-presc-" + PRES + ".pdf", entry.getName());
            assertTrue(isPdf(in.readAllBytes()));
        }
        assertTrue(isPdf(rest.getForObject("/api/prescription/v1/exportBatchPrescriptionPdf?mainIds=" + MAIN, byte[].class)));
    }

    @Test
    void printsTwoListsAsOneZip() throws Exception {
        String main = "prescriptionviews-pdf3", pres = "prescriptionviews-pdfp3";
        jdbc.update("DELETE FROM mos_drug_main WHERE x_id = ?", main);
        jdbc.update("DELETE FROM mos_drug_prescription WHERE main_id = ?", main);
        jdbc.update("INSERT INTO mos_drug_main (x_id, app_code, pres_organ, organ_id, patient_name, patient_cred_no, patient_no_type, pres_type,"
                + " x_create_time) VALUES (?, ?, ?, '7', '王小红', '360103', 1, 1, NOW())", main, APP, APP);
        jdbc.update("INSERT INTO mos_drug_prescription (x_id, main_id, price) VALUES (?, ?, 8)", pres, main);

        // Two comma-separated ids give one ZIP entry per prescription. The names go into a set
        // because their order is not asserted.
        byte[] zip = rest.getForObject("/api/prescription/v1/exportBatchPrescriptionPdf?mainIds=" + MAIN + "," + main, byte[].class);
        Set<String> names = new HashSet<>();
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip))) {
            for (ZipEntry entry = in.getNextEntry(); entry != null; entry = in.getNextEntry()) {
                names.add(entry.getName());
                assertTrue(isPdf(in.readAllBytes()));
            }
        }
        assertEquals(Set.of("byh-presc-" + PRES + ".pdf", "byh-presc-" + pres + ".pdf"), names);
    }

    @Test
    void printsAnOrderWithoutDrugLines() throws Exception {
        // Drops the drug line clean() inserted, leaving a prescription with no detail rows. The
        // assertion message prints the body as text if no entry comes back.
        jdbc.update("DELETE FROM mos_drug_detail WHERE main_id = ?", MAIN);
        byte[] zip = rest.postForObject("/api/prescription/v2/exportBatchPrescriptionPdf", Map.of("mainIds", MAIN), byte[].class);
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip))) {
            ZipEntry entry = in.getNextEntry();
            assertTrue(entry != null && entry.getName().equals("byh-presc-" + PRES + ".pdf"), new String(zip, StandardCharsets.UTF_8));
        }
    }

    @Test
    void convertsAHerbDoseThatDoesNotDivideEvenlyIntoPacks() {
        String main = "prescriptionviews-pdf2", pres = "prescriptionviews-pdfp2";
        jdbc.update("DELETE FROM mos_drug_main WHERE x_id = ?", main);
        jdbc.update("DELETE FROM mos_drug_prescription WHERE main_id = ?", main);
        jdbc.update("DELETE FROM mos_drug_detail WHERE main_id = ?", main);
        // mos_drug_item is not covered by clean() and this id is fixed, so it is cleared here.
        jdbc.update("DELETE FROM mos_drug_item WHERE x_id = 'prescriptionviews-pdfi2'");
        jdbc.update("INSERT INTO mos_drug_main (x_id, app_code, pres_organ, patient_name, patient_no_type, pres_type, x_create_time)"
                + " VALUES (?, 'HYT', 'HYT', '王小明', 1, 3, NOW())", main);
        jdbc.update("INSERT INTO mos_drug_prescription (x_id, main_id, html_url) VALUES (?, ?, 'prescriptionviews-kept')", pres, main);
        jdbc.update("INSERT INTO mos_drug_detail (x_id, main_id, pres_id, drug_name, drug_common_code, amount, single_dose, whole_packing_unit, x_create_time)"
                + " VALUES ('prescriptionviews-pdfd2', ?, ?, '黄芪', 'prescriptionviews-hq', 1, 10, '袋', NOW())", main, pres);
        // measure_num 3 with single_dose 10 gives 10 / 3 = 3.333…, and the expected answer is the
        // html_url already stored on the row rather than ERROR.
        jdbc.update("INSERT INTO mos_drug_item (x_id, common_code, app_code, measure_num) VALUES ('prescriptionviews-pdfi2', 'prescriptionviews-hq', 'HYT', 3)");

        // a dose of 10 over a measure count of 3 has no exact decimal form
        assertEquals("prescriptionviews-kept", rest.postForObject("/api/prescription/v1/reloadTemplate?mainId=" + main + "&presId=" + pres, null, String.class));
    }
}
