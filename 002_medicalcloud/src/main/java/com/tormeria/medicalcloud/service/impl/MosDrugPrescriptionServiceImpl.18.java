package com.tormeria.medicalcloud.service.impl;

import com.alibaba.fastjson.JSON;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.medicalcloud.common.enums.GranularityTypeEnum;
import com.tormeria.medicalcloud.mapper.MosDrugMainMapper;
import com.tormeria.medicalcloud.pojo.vo.board.PrescriptionDataEChartReqVO;
import com.tormeria.medicalcloud.pojo.vo.board.PrescriptionDataEChartResCommonVO;
import com.tormeria.medicalcloud.pojo.vo.board.PrescriptionDataEChartResDTO;
import com.tormeria.medicalcloud.pojo.vo.board.PrescriptionDataEChartResVO;
import com.tormeria.medicalcloud.pojo.vo.board.PrescriptionDataReqVO;
import com.tormeria.medicalcloud.pojo.vo.board.PrescriptionDataResVO;
import com.tormeria.medicalcloud.service.MosDrugPrescriptionService;
import com.tormeria.medicalcloud.utils.DateUtils;
import com.tormeria.medicalcloud.utils.StringUtil;
import java.net.URLEncoder;
import java.time.DayOfWeek;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;
import javax.servlet.http.HttpServletResponse;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.VerticalAlignment;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class MosDrugPrescriptionServiceImpl implements MosDrugPrescriptionService {

    private static final Logger log = LoggerFactory.getLogger(MosDrugPrescriptionServiceImpl.class);

    @Autowired
    private MosDrugMainMapper mosDrugMainMapper;


    @Override
    public BaseResponse<PrescriptionDataEChartResVO> getDataBoardEChart(PrescriptionDataEChartReqVO prescriptionDataEChartReqVO) {
        String _appCode = prescriptionDataEChartReqVO.getAppCode();
        String _organId = prescriptionDataEChartReqVO.getOrganId();
        String _startTime = prescriptionDataEChartReqVO.getStartTime();
        String _endTime = prescriptionDataEChartReqVO.getEndTime();
        Integer _granularityType = prescriptionDataEChartReqVO.getGranularityType();

        String mysqlFormatReg = "%Y-%m-%d";

        /**
         * 在sql的规则以及查询的数据基础上处理开始时间和结束时间
         */
        if (GranularityTypeEnum.WEEKS.getValue().equals(_granularityType)) { //周粒度
            // The "%Y-%u" pattern makes the database group rows by year and week number, with
            // Monday as the first day of the week. The week keys built in the x-axis loop must
            // match this format exactly.
            mysqlFormatReg = "%Y-%u";
            //开始时间在sql语句中是按周一的维度查询，所以需要调成当前选中时间的周一
            Date startDate = DateUtils.getDayByDateInBoundary(DateUtils.parseY_M_DDate(_startTime), DayOfWeek.MONDAY);
            _startTime = DateUtils.formatDate(startDate);

            //结束时间在sql中按周日进行查询，如果不足7天，则往前排至7天
            if (DateUtils.getWeekDay(DateUtils.parseY_M_DDate(_endTime)) != 0) {
                // The end date is stepped back 7 days and then moved to a Sunday boundary, so the
                // range ends on a whole week. For example, an end date on a Wednesday is first
                // moved back to the previous Wednesday before the Sunday adjustment.
                Date lastWeedDate = DateUtils.addDay(DateUtils.parseY_M_DDate(_endTime), -7);
                Date endDate = DateUtils.getDayByDateInBoundary(lastWeedDate, DayOfWeek.SUNDAY);
                _endTime = DateUtils.formatDate(endDate);
            }
        } else if (GranularityTypeEnum.MONTHS.getValue().equals(_granularityType)) {//月粒度
            mysqlFormatReg = "%Y-%m";
            //开始时间在sql语句中是按月份查询，所以需要调成当前选中时间的第一天
            Date startDate = DateUtils.getDayByDateInBoundary(DateUtils.parseY_M_DDate(_startTime), TemporalAdjusters.firstDayOfMonth());
            _startTime = DateUtils.formatDate(startDate);

            //结束时间在sql中按月进行查询，如果不足一个月，则往前排至一个月
            Date endDate = DateUtils.getDayByDateInBoundary(DateUtils.parseY_M_DDate(_endTime), TemporalAdjusters.lastDayOfMonth());
            // The end date is kept only if it is already the last day of its month. Otherwise the
            // range ends on the last day of the previous month. For example, an end date on the
            // 15th becomes the last day of the month before it.
            if (!DateUtils.parseY_M_DDate(_endTime).equals(endDate)) {
                Calendar rightNow = Calendar.getInstance();
                rightNow.setTime(DateUtils.parseY_M_DDate(_endTime));
                rightNow.add(Calendar.MONTH, -1);
                _endTime = DateUtils.formatDate(DateUtils.getDayByDateInBoundary(rightNow.getTime(), TemporalAdjusters.lastDayOfMonth()));
            }
        }

        PrescriptionDataEChartResVO prescriptionDataEChartResVO = new PrescriptionDataEChartResVO();
        // The response carries the adjusted range, not the requested one, so the client can show
        // which period the buckets actually cover.
        prescriptionDataEChartResVO.setStartTime(_startTime);
        prescriptionDataEChartResVO.setEndTime(_endTime);

        String[] typeNameArray = {"新增订单", "实际支付订单", "退款订单", "失效订单"};
        prescriptionDataEChartResVO.setTypeName(Arrays.asList(typeNameArray));

        String startTime = _startTime;
        String endTime = _endTime;
        // Date-only bounds are widened to whole days so that records on the first and last day are
        // included in the range queries.
        if (StringUtil.isNotEmpty(startTime)) {
            startTime = startTime + " 00:00:00";
        }
        if (StringUtil.isNotEmpty(endTime)) {
            endTime = endTime + " 23:59:59";
        }

        //查询新增
        List<PrescriptionDataEChartResDTO> newData = mosDrugMainMapper.getDataBoardEChart(0, mysqlFormatReg, _appCode, _organId, startTime, endTime);
        //查询实际支付
        List<PrescriptionDataEChartResDTO> payData = mosDrugMainMapper.getDataBoardEChart(1, mysqlFormatReg, _appCode, _organId, startTime, endTime);
        //查询退款
        List<PrescriptionDataEChartResDTO> refundData = mosDrugMainMapper.getDataBoardEChart(2, mysqlFormatReg, _appCode, _organId, startTime, endTime);
        //查询失效
        List<PrescriptionDataEChartResDTO> uselessData = mosDrugMainMapper.getDataBoardEChart(8, mysqlFormatReg, _appCode, _organId, startTime, endTime);

        //处理x轴的原始数据，由于数据库如果查询不到某一天的数据，则无返回值出来，需要把起始时间到结束时间的x轴固定
        List<String> xAxis = new ArrayList<>();
        List<String> xAxisParams = new ArrayList<>();
        Date start = DateUtils.parseFullFormatDate(startTime);
        Date trueEnd = DateUtils.parseFullFormatDate(endTime);
        Calendar rightNow = Calendar.getInstance();
        // Each pass emits one bucket and moves start to the day after that bucket's end. The loop
        // stops once start is no longer before the last second of the end date.
        while (start.before(trueEnd)) {
            String time;
            String timeParam;
            Date end;
            rightNow.setTime(start);
            // For day granularity a bucket is a single day, and its key uses the same date format
            // as the day query pattern.
            if (GranularityTypeEnum.DAYS.getValue().equals(_granularityType)) {//日粒度
                end = start;
                time = DateUtils.formatDate(start, "yyyy-MM-dd");
                timeParam = DateUtils.formatDate(start);
            } else if (GranularityTypeEnum.WEEKS.getValue().equals(_granularityType)) {//周粒度
                // A week bucket spans start through start plus 6 days, and the label shows both
                // ends.
                rightNow.add(Calendar.DAY_OF_WEEK, 6);
                end = rightNow.getTime();
                StringBuffer timeBuffer = new StringBuffer();
                time = timeBuffer.append(DateUtils.formatDate(start, "yyyy-MM-dd")).append(" 至 ").append(DateUtils.formatDate(end, "yyyy-MM-dd")).toString();
                StringBuffer timeParamBuffer = new StringBuffer();
                // The week number is zero-padded to two digits so the key matches the SQL "%Y-%u"
                // output. For example, week 5 of a year gives "yyyy-05".
                Integer weekOfYear = DateUtils.getWeekOfYearByDate(start);
                String weekOfYearStr = weekOfYear + "";
                if (weekOfYear < 10) {
                    weekOfYearStr = "0" + weekOfYear;
                }
                timeParam = timeParamBuffer.append(DateUtils.formatDate(start, "yyyy")).append("-").append(weekOfYearStr).toString();
            } else {//月粒度
                // Adding one month and then subtracting one day yields the last day of the
                // starting month, because start is the first day of a month after the adjustment
                // above.
                rightNow.add(Calendar.MONTH, 1);
                rightNow.add(Calendar.DAY_OF_WEEK, -1);
                end = rightNow.getTime();
                time = DateUtils.formatDate(start, "yyyy-MM");
                timeParam = DateUtils.formatDate(start, "yyyy-MM");
            }
            rightNow.setTime(end);
            rightNow.add(Calendar.DAY_OF_WEEK, 1);
            start = rightNow.getTime();
            xAxis.add(time);
            xAxisParams.add(timeParam);
        }

        prescriptionDataEChartResVO.setXAxis(xAxis);

        List<PrescriptionDataEChartResCommonVO> series = new ArrayList<>();
        // The series order (new, paid, refund, invalid) must stay aligned with typeNameArray and
        // with the column indices 0 to 3 used by the Excel export.
        series.add(organizeEChartData("新增订单", xAxisParams, newData));
        series.add(organizeEChartData("实际支付订单", xAxisParams, payData));
        series.add(organizeEChartData("退款订单", xAxisParams, refundData));
        series.add(organizeEChartData("失效订单", xAxisParams, uselessData));

        prescriptionDataEChartResVO.setSeries(series);
        log.info("返回的看板图表数据:{}", JSON.toJSONString(prescriptionDataEChartResVO));
        return BaseResponse.success(prescriptionDataEChartResVO);

    }

    /**
     * 数据整理，返回eChart所需数据
     *
     * @param name  数据的名称，如新增订单、失效订单
     * @param xAxis x轴所有的元素，主要是为了整理没有数据的天数
     * @param data  数据库返回的原始数据
     * @return 完整的数据集
     */
    private PrescriptionDataEChartResCommonVO organizeEChartData(String name, List<String> xAxis, List<PrescriptionDataEChartResDTO> data) {
        //以"-00"结尾的周数据累加到前一条数据上
        for (int i = 1; i < data.size(); i++) {
            // This loop starts at index 1, so a "-00" week row at the head of the list is not
            // merged into anything.
            PrescriptionDataEChartResDTO pd = data.get(i);
            // A "-00" row is week zero in the SQL week format, meaning the days of a year that
            // come before its first Monday. Its value is added to the preceding row, which is
            // expected to be the last week of the prior year.
            if (pd.getTime().endsWith("-00")) {
                PrescriptionDataEChartResDTO lastWeedPd = data.get(i - 1);
                lastWeedPd.setValue(lastWeedPd.getValue() + pd.getValue());

            }
        }

        PrescriptionDataEChartResCommonVO dataResult = new PrescriptionDataEChartResCommonVO();
        dataResult.setName(name);
        List<Double> dataList = new ArrayList<>();

        // Collectors.toMap throws IllegalStateException if two rows share the same time key. This
        // step therefore relies on the query returning one row per bucket.
        Map<String, Double> dataMap = data.stream().collect(Collectors.toMap(PrescriptionDataEChartResDTO::getTime, PrescriptionDataEChartResDTO::getValue));
        for (String time : xAxis) {
            Double currValue = dataMap.get(time);
            if (Objects.isNull(currValue)) {
                // A bucket with no database row is reported as 0.0, so every series has exactly
                // one value per x-axis entry.
                dataList.add(0.0);
            } else {
                dataList.add(currValue);
            }
        }

        dataResult.setData(dataList);

        return dataResult;
    }

    @Override
    public void exportExcelDataBoard(PrescriptionDataEChartReqVO prescriptionDataEChartReqVO, HttpServletResponse response) {

        String _appCode = prescriptionDataEChartReqVO.getAppCode();
        String _organId = prescriptionDataEChartReqVO.getOrganId();
        String _startTime = prescriptionDataEChartReqVO.getStartTime();
        String _endTime = prescriptionDataEChartReqVO.getEndTime();
        Integer _granularityType = prescriptionDataEChartReqVO.getGranularityType();
        //获取指标数据
        PrescriptionDataReqVO pParam = new PrescriptionDataReqVO();
        pParam.setAppCode(_appCode);
        pParam.setOrganId(_organId);
        // The indicator sheet uses the raw requested range, while the comparison sheet uses the
        // range adjusted by getDataBoardEChart. The two headers can therefore differ.
        pParam.setStartTime(_startTime);
        pParam.setEndTime(_endTime);
        BaseResponse<PrescriptionDataResVO> db = this.getDataBoard(pParam);
        PrescriptionDataResVO bData = db.getData();
        //获取指标对比数据
        BaseResponse<PrescriptionDataEChartResVO> b = this.getDataBoardEChart(prescriptionDataEChartReqVO);
        PrescriptionDataEChartResVO bEChartData = b.getData();

        Sheet sheet1;

        Row rowHeader;
        Cell cell;
        CellRangeAddress region;
        try {
            // All sheet building and the response write happen inside this try block. Any
            // exception, including a failure from the calls below, is only logged, and the caller
            // gets no error back.
            Workbook workbook = new XSSFWorkbook();
            /**
             * 生成第一页指标数据
             */
            sheet1 = workbook.createSheet();
            sheet1.setColumnWidth(0, 4000);
            sheet1.setColumnWidth(1, 7000);
            workbook.setSheetName(0, "指标数据");
            rowHeader = sheet1.createRow(0);
            rowHeader.createCell(0).setCellValue("时间范围：");
            rowHeader.createCell(1).setCellValue(_startTime + " 至 " + _endTime);
            rowHeader = sheet1.createRow(1);
            rowHeader.createCell(0).setCellValue("表格内容");
            rowHeader.createCell(1).setCellValue("指标数据");

            // This shared style vertically centres the labels in the merged cells of the first
            // column.
            CellStyle cellStyle = workbook.createCellStyle();
            cellStyle.setVerticalAlignment(VerticalAlignment.CENTER);
            //新增订单
            region = new CellRangeAddress(3, 6, 0, 0);
            sheet1.addMergedRegion(region);
            rowHeader = sheet1.createRow(3);
            cell = rowHeader.createCell(0);
            cell.setCellStyle(cellStyle);
            cell.setCellValue("新增订单");
            rowHeader.createCell(1).setCellValue("新增订单数");
            rowHeader = sheet1.createRow(4);
            // Counts are written as text by appending an empty string, while fees are written as
            // cell values in their own type.
            rowHeader.createCell(1).setCellValue(bData.getNewData().getCount() + "");
            rowHeader = sheet1.createRow(5);
            rowHeader.createCell(1).setCellValue("新增订单金额");
            rowHeader = sheet1.createRow(6);
            rowHeader.createCell(1).setCellValue(bData.getNewData().getFee());
            //实际支付订单
            region = new CellRangeAddress(9, 12, 0, 0);
            sheet1.addMergedRegion(region);
            rowHeader = sheet1.createRow(9);
            cell = rowHeader.createCell(0);
            cell.setCellStyle(cellStyle);
            cell.setCellValue("实际支付订单");
            rowHeader.createCell(1).setCellValue("实际支付订单数");
            rowHeader = sheet1.createRow(10);
            rowHeader.createCell(1).setCellValue(bData.getPayData().getCount() + "");
            rowHeader = sheet1.createRow(11);
            rowHeader.createCell(1).setCellValue("实际支付订单金额");
            rowHeader = sheet1.createRow(12);
            rowHeader.createCell(1).setCellValue(bData.getPayData().getFee());
            //退款订单
            region = new CellRangeAddress(15, 18, 0, 0);
            sheet1.addMergedRegion(region);
            rowHeader = sheet1.createRow(15);
            cell = rowHeader.createCell(0);
            cell.setCellStyle(cellStyle);
            cell.setCellValue("退款订单");
            rowHeader.createCell(1).setCellValue("退款订单数");
            rowHeader = sheet1.createRow(16);
            rowHeader.createCell(1).setCellValue(bData.getRefundData().getCount() + "");
            rowHeader = sheet1.createRow(17);
            rowHeader.createCell(1).setCellValue("退款订单金额");
            rowHeader = sheet1.createRow(18);
            rowHeader.createCell(1).setCellValue(bData.getRefundData().getFee());
            //失效订单
            region = new CellRangeAddress(21, 24, 0, 0);
            sheet1.addMergedRegion(region);
            rowHeader = sheet1.createRow(21);
            cell = rowHeader.createCell(0);
            cell.setCellStyle(cellStyle);
            cell.setCellValue("失效订单");
            rowHeader.createCell(1).setCellValue("失效订单数");
            rowHeader = sheet1.createRow(22);
            rowHeader.createCell(1).setCellValue(bData.getUselessData().getCount() + "");
            rowHeader = sheet1.createRow(23);
            rowHeader.createCell(1).setCellValue("失效订单金额");
            rowHeader = sheet1.createRow(24);
            rowHeader.createCell(1).setCellValue(bData.getUselessData().getFee());


            //订单数量占比
            rowHeader = sheet1.createRow(27);
            rowHeader.createCell(0).setCellValue("订单数量");
            rowHeader.createCell(1).setCellValue("占比");
            rowHeader = sheet1.createRow(28);
            rowHeader.createCell(0).setCellValue("实际支付订单数量");
            rowHeader.createCell(1).setCellValue(bData.getCountPercent().getPay());
            rowHeader = sheet1.createRow(29);
            rowHeader.createCell(0).setCellValue("退款订单数量");
            rowHeader.createCell(1).setCellValue(bData.getCountPercent().getRefund());
            rowHeader = sheet1.createRow(30);
            rowHeader.createCell(0).setCellValue("失效订单数量");
            rowHeader.createCell(1).setCellValue(bData.getCountPercent().getUnless());
            //订单金额占比
            rowHeader = sheet1.createRow(32);
            rowHeader.createCell(0).setCellValue("订单金额");
            rowHeader.createCell(1).setCellValue("占比");
            rowHeader = sheet1.createRow(33);
            rowHeader.createCell(0).setCellValue("实际支付订单金额");
            rowHeader.createCell(1).setCellValue(bData.getFeePercent().getPay());
            rowHeader = sheet1.createRow(34);
            rowHeader.createCell(0).setCellValue("退款订单金额");
            rowHeader.createCell(1).setCellValue(bData.getFeePercent().getRefund());
            rowHeader = sheet1.createRow(35);
            rowHeader.createCell(0).setCellValue("失效订单金额");
            rowHeader.createCell(1).setCellValue(bData.getFeePercent().getUnless());

            /**
             * 生成第二页指标折线图数据
             */
            Sheet sheet2 = workbook.createSheet();
            sheet2.setColumnWidth(0, 7000);
            sheet2.setColumnWidth(1, 7000);
            sheet2.setColumnWidth(2, 7000);
            sheet2.setColumnWidth(3, 7000);
            sheet2.setColumnWidth(4, 7000);
            workbook.setSheetName(1, "指标对比");
            rowHeader = sheet2.createRow(0);
            rowHeader.createCell(0).setCellValue("时间范围：");
            rowHeader.createCell(1).setCellValue(bEChartData.getStartTime() + " 至 " + bEChartData.getEndTime());
            String granularityTypeStr;
            // Unboxing a null granularity type here throws NullPointerException, which lands in
            // the catch block below. Any value other than 0 or 1 is labelled as month granularity.
            switch (_granularityType) {
                case 0:
                    granularityTypeStr = "日粒度";
                    break;
                case 1:
                    granularityTypeStr = "周粒度";
                    break;
                default:
                    granularityTypeStr = "月粒度";
                    break;
            }
            rowHeader.createCell(2).setCellValue(granularityTypeStr);
            rowHeader = sheet2.createRow(1);
            rowHeader.createCell(0).setCellValue("表格内容");
            rowHeader.createCell(1).setCellValue("指标对比");
            // Data rows start at row 5, one per x-axis entry. Each row reads the same index from
            // all four series, which all have one value per x-axis entry.
            rowHeader = sheet2.createRow(4);
            rowHeader.createCell(0).setCellValue("时间");
            rowHeader.createCell(1).setCellValue("新增订单金额");
            rowHeader.createCell(2).setCellValue("实际支付订单金额");
            rowHeader.createCell(3).setCellValue("退款订单金额");
            rowHeader.createCell(4).setCellValue("失效订单金额");
            for (int i = 0; i < bEChartData.getXAxis().size(); i++) {
                rowHeader = sheet2.createRow(5 + i);
                rowHeader.createCell(0).setCellValue(bEChartData.getXAxis().get(i));
                rowHeader.createCell(1).setCellValue(bEChartData.getSeries().get(0).getData().get(i) + "");
                rowHeader.createCell(2).setCellValue(bEChartData.getSeries().get(1).getData().get(i) + "");
                rowHeader.createCell(3).setCellValue(bEChartData.getSeries().get(2).getData().get(i) + "");
                rowHeader.createCell(4).setCellValue(bEChartData.getSeries().get(3).getData().get(i) + "");
            }

            response.setCharacterEncoding("UTF-8");
            response.setHeader("Access-Control-Allow-Origin", "*");
            response.setHeader("content-Type", "application/vnd.ms-excel");
            // The file name is URL-encoded as UTF-8 so that the non-ASCII name survives in the
            // Content-Disposition header.
            response.setHeader("Content-Disposition", "attachment;filename=" + URLEncoder.encode("医药云数据报表.xlsx", "UTF-8"));
            // The workbook is written straight to the servlet output stream, so headers must be
            // set before this call.
            workbook.write(response.getOutputStream());

        } catch (Exception e) {
            log.error("数据报表导出excel文件异常{}", e);
        }
    }

}
