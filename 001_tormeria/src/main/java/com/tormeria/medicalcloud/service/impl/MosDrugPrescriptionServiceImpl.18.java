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
		String appCode = prescriptionDataEChartReqVO.getAppCode();
		String organId = prescriptionDataEChartReqVO.getOrganId();
		String startTime = prescriptionDataEChartReqVO.getStartTime();
		String endTime = prescriptionDataEChartReqVO.getEndTime();
		Integer granularityType = prescriptionDataEChartReqVO.getGranularityType();
		String mysqlFormatReg = "%Y-%m-%d";
		// For week granularity, MySQL's %u yields a zero-padded week number (00–53) with Monday as
		// the first day, so the start date is moved to the Monday boundary to line up with those
		// buckets.
		if (GranularityTypeEnum.WEEKS.getValue().equals(granularityType)) {
			mysqlFormatReg = "%Y-%u";
			Date startDate = DateUtils.getDayByDateInBoundary(DateUtils.parseY_M_DDate(startTime),DayOfWeek.MONDAY);
			startTime = DateUtils.formatDate(startDate);
			// When getWeekDay does not return 0, the end date is moved to the Sunday boundary of
			// the date seven days earlier, so the last bucket charted is a week ending on a
			// Sunday.
			if (DateUtils.getWeekDay(DateUtils.parseY_M_DDate(endTime)) != 0) {
				Date lastWeedDate = DateUtils.addDay((DateUtils.parseY_M_DDate(endTime)), -7);
				Date endDate = DateUtils.getDayByDateInBoundary(lastWeedDate,DayOfWeek.SUNDAY);
				endTime = DateUtils.formatDate(endDate);
			}
		} else if (GranularityTypeEnum.MONTHS.getValue().equals(granularityType)) {
			// For month granularity, the start moves to the first of its month. An end date that
			// is not already the last day of its month falls back to the last day of the previous
			// month, so a partial final month is left out. For example, 2024-03-15 becomes
			// 2024-02-29, while 2024-03-31 is kept.
			mysqlFormatReg = "%Y-%m";
			Date startDate = DateUtils.getDayByDateInBoundary(DateUtils.parseY_M_DDate(startTime), TemporalAdjusters.firstDayOfMonth());
			startTime = DateUtils.formatDate(startDate);
			Date endDate = DateUtils.getDayByDateInBoundary(DateUtils.parseY_M_DDate(endTime), TemporalAdjusters.lastDayOfMonth());
			if (!DateUtils.parseY_M_DDate(endTime).equals(endDate)) {
				Calendar rightNow = Calendar.getInstance();
				rightNow.setTime(DateUtils.parseY_M_DDate(endTime));
				//前一个月的最后一天
				rightNow.add(Calendar.MONTH, -1);
				endTime = DateUtils.formatDate(DateUtils.getDayByDateInBoundary(rightNow.getTime(), TemporalAdjusters.lastDayOfMonth()));
			}
		}
		PrescriptionDataEChartResVO prescriptionDataEChartResVO = new PrescriptionDataEChartResVO();
		prescriptionDataEChartResVO.setStartTime(startTime);
		prescriptionDataEChartResVO.setEndTime(endTime);
		String[] typeNameArray = new String[]{"新增订单","实际支付订单","退款订单","失效订单"};
		prescriptionDataEChartResVO.setTypeName(Arrays.asList(typeNameArray));
		// The adjusted date-only strings are stored in the response first. The time-of-day suffix
		// is added afterwards so that the query covers whole days. Both values must stay in the
		// "yyyy-MM-dd HH:mm:ss" shape that parseFullFormatDate reads below.
		if (StringUtil.isNotEmpty(startTime)){
			startTime = startTime + " 00:00:00";
		}
		if (StringUtil.isNotEmpty(endTime)){
			endTime = endTime + " 23:59:59";
		}
		// The first argument picks the order category. 0 to 3 must stay in the same order as
		// typeNameArray and as the series added below, because the export reads series by index 0
		// to 3.
		List<PrescriptionDataEChartResDTO> newData = mosDrugMainMapper.getDataBoardEChart(0, mysqlFormatReg, appCode, organId, startTime, endTime);
		List<PrescriptionDataEChartResDTO> payData = mosDrugMainMapper.getDataBoardEChart(1, mysqlFormatReg, appCode, organId, startTime, endTime);
		List<PrescriptionDataEChartResDTO> refundData = mosDrugMainMapper.getDataBoardEChart(2, mysqlFormatReg, appCode, organId, startTime, endTime);
		List<PrescriptionDataEChartResDTO> uselessData = mosDrugMainMapper.getDataBoardEChart(3, mysqlFormatReg, appCode, organId, startTime, endTime);
		List<String> xAxis = new ArrayList<>();
		List<String> xAxisParams = new ArrayList<>();
		// trueEnd is at 23:59:59, so a bucket starting on the end day still satisfies before() and
		// is included.
		Date start = DateUtils.parseFullFormatDate(startTime);
		Date trueEnd = DateUtils.parseFullFormatDate(endTime);
		Calendar rightNow = Calendar.getInstance();
		while (start.before(trueEnd)) {
			rightNow.setTime(start);
			Date end;
			String time;
			String timeParam;
			// Each branch sets end to the last day of the bucket. The shared step below then adds
			// one day to reach the next bucket's start: a daily step is 1 day, and a weekly step
			// is 6 + 1 = 7 days.
			if (GranularityTypeEnum.DAYS.getValue().equals(granularityType)) {
				end = start;
				time = DateUtils.formatDate(start, "yyyy-MM-dd");
				// timeParam is the lookup key into the query results. It must match the text MySQL
				// produces from mysqlFormatReg, here "%Y-%m-%d".
				timeParam = DateUtils.formatDate(start);
			} else if (GranularityTypeEnum.WEEKS.getValue().equals(granularityType)) {
				rightNow.add(Calendar.DAY_OF_WEEK, 6);
				end = rightNow.getTime();
				StringBuffer timeBuffer = new StringBuffer();
				time = timeBuffer.append(DateUtils.formatDate(start, "yyyy-MM-dd")).append(" 至 ").append(DateUtils.formatDate(end, "yyyy-MM-dd")).toString();
				StringBuffer timeParamBuffer = new StringBuffer();
				Integer weekOfYear = DateUtils.getWeekOfYearByDate(start);
				String weekOfYearStr = weekOfYear + "";
				// Week numbers below 10 are padded, for example week 5 becomes "2024-05", to match
				// the two-digit %u output.
				if (weekOfYear < 10) {
					weekOfYearStr = "0" + weekOfYear;
				}
				timeParam = timeParamBuffer.append(DateUtils.formatDate(start, "yyyy")).append("-").append(weekOfYearStr).toString();
			} else {
				// The month bucket ends one month later minus one day, and the step below adds
				// that day back. For example, 2024-02-01 gives an end of 2024-02-29 and a next
				// start of 2024-03-01.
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
		series.add(organizeEChartData("新增订单", xAxisParams, newData));
		series.add(organizeEChartData("实际支付订单", xAxisParams, payData));
		series.add(organizeEChartData("退款订单", xAxisParams, refundData));
		series.add(organizeEChartData("失效订单",xAxisParams, uselessData));
		prescriptionDataEChartResVO.setSeries(series);
		log.info("返回的看板图表数据:{}", JSON.toJSONString(prescriptionDataEChartResVO));
		return BaseResponse.success(prescriptionDataEChartResVO);
	}

	/**
	 * Builds one chart series with one value per xAxis key, in xAxis order. A key with no matching
	 * row gets 0. The data list must not be null.
	 */
	private PrescriptionDataEChartResCommonVO organizeEChartData(String name, List<String> xAxis, List<PrescriptionDataEChartResDTO> data){
		//周"-00"的数据累加到前一条记录上
		for (int i = 1; i <data.size() ; i++) {
			PrescriptionDataEChartResDTO pd = data.get(i);
			if(pd.getTime().endsWith("-00")){
				PrescriptionDataEChartResDTO lastWeedPd = data.get(i-1);
				lastWeedPd.setValue(lastWeedPd.getValue()+pd.getValue());
			}
		}

		PrescriptionDataEChartResCommonVO dataResult = new PrescriptionDataEChartResCommonVO();
		dataResult.setName(name);

		List<Double> dataList = new ArrayList<>();

		// toMap throws IllegalStateException when two rows share the same time, and a
		// NullPointerException when a value is null, so the query must return one non-null value
		// per bucket.
		Map<String, Double> dataMap = data.stream().collect(Collectors.toMap(PrescriptionDataEChartResDTO::getTime,PrescriptionDataEChartResDTO::getValue));
		for (String time : xAxis) {
			Double currValue = dataMap.get(time);
			if(Objects.isNull(currValue)){
				dataList.add(0d);
				continue;
			}
			dataList.add(currValue);
		}

		dataResult.setData(dataList);
		return dataResult;
	}

	@Override
	public void exportExcelDataBoard(PrescriptionDataEChartReqVO prescriptionDataEChartReqVO, HttpServletResponse response) {
		String appCode = prescriptionDataEChartReqVO.getAppCode();
		String organId = prescriptionDataEChartReqVO.getOrganId();
		String startTime = prescriptionDataEChartReqVO.getStartTime();
		String endTime = prescriptionDataEChartReqVO.getEndTime();
		Integer granularityType = prescriptionDataEChartReqVO.getGranularityType();
		PrescriptionDataReqVO pParam = new PrescriptionDataReqVO();
		pParam.setAppCode(appCode);
		pParam.setOrganId(organId);
		pParam.setStartTime(startTime);
		pParam.setEndTime(endTime);
		// The summary sheet uses the raw request dates. The chart sheet uses the range adjusted to
		// whole weeks or months, so the two time ranges shown can differ.
		BaseResponse<PrescriptionDataResVO> db = getDataBoard(pParam);
		PrescriptionDataResVO bData = db.getData();
		BaseResponse<PrescriptionDataEChartResVO> b = getDataBoardEChart(prescriptionDataEChartReqVO);
		PrescriptionDataEChartResVO bEChartData = b.getData();

		try {
			Workbook workbook = new XSSFWorkbook();
			Sheet sheet1 = workbook.createSheet();

			sheet1.setColumnWidth(0, 4000);
			sheet1.setColumnWidth(1, 7000);
			workbook.setSheetName(0, "指标数据");
			Row rowHeader = sheet1.createRow(0);
			Cell cell;
			rowHeader.createCell(0).setCellValue("时间范围：");
			rowHeader.createCell(1).setCellValue(startTime + " 至 " + endTime);
			rowHeader = sheet1.createRow(1);
			rowHeader.createCell(0).setCellValue("表格内容");
			rowHeader.createCell(1).setCellValue("指标数据");

			CellStyle cellStyle = workbook.createCellStyle();
			cellStyle.setVerticalAlignment(VerticalAlignment.CENTER);
			// Each block merges column A over four rows, for example 3–6. The label is written
			// only into the top cell. The vertical-centre style is applied so the label shows
			// centred across the merged area.
			CellRangeAddress region = new CellRangeAddress(3, 6, 0, 0);
			sheet1.addMergedRegion(region);
			rowHeader = sheet1.createRow(3);
			cell = rowHeader.createCell(0);
			cell.setCellStyle(cellStyle);
			cell.setCellValue("新增订单");
			rowHeader.createCell(1).setCellValue("新增订单数");

			rowHeader = sheet1.createRow(4);
			// Counts are written as text by concatenating with "", while fees are written as they
			// are returned.
			rowHeader.createCell(1).setCellValue(bData.getNewData().getCount()+"");

			rowHeader = sheet1.createRow(5);
			rowHeader.createCell(1).setCellValue("新增订单金额");
			rowHeader = sheet1.createRow(6);
			rowHeader.createCell(1).setCellValue(bData.getNewData().getFee());

			region = new CellRangeAddress(9, 12, 0, 0);
			sheet1.addMergedRegion(region);
			rowHeader = sheet1.createRow(9);
			cell = rowHeader.createCell(0);
			cell.setCellStyle(cellStyle);
			cell.setCellValue("实际支付订单");
			rowHeader.createCell(1).setCellValue("实际支付订单数");
			rowHeader = sheet1.createRow(10);
			rowHeader.createCell(1).setCellValue(bData.getPayData().getCount()+"");
			rowHeader = sheet1.createRow(11);
			rowHeader.createCell(1).setCellValue("实际支付订单金额");
			rowHeader = sheet1.createRow(12);
			rowHeader.createCell(1).setCellValue(bData.getPayData().getFee());

			region = new CellRangeAddress(15, 18, 0, 0);
			sheet1.addMergedRegion(region);
			rowHeader = sheet1.createRow(15);
			cell = rowHeader.createCell(0);
			cell.setCellStyle(cellStyle);
			cell.setCellValue("退款订单");
			rowHeader.createCell(1).setCellValue("退款订单数");
			rowHeader = sheet1.createRow(16);
			rowHeader.createCell(1).setCellValue(bData.getRefundData().getCount()+"");
			rowHeader = sheet1.createRow(17);
			rowHeader.createCell(1).setCellValue("退款订单金额");
			rowHeader = sheet1.createRow(18);
			rowHeader.createCell(1).setCellValue(bData.getRefundData().getFee());

			region = new CellRangeAddress(21, 24, 0, 0);
			sheet1.addMergedRegion(region);
			rowHeader = sheet1.createRow(21);
			cell = rowHeader.createCell(0);
			cell.setCellStyle(cellStyle);
			cell.setCellValue("失效订单");
			rowHeader.createCell(1).setCellValue("失效订单数");
			rowHeader = sheet1.createRow(22);
			rowHeader.createCell(1).setCellValue(bData.getUselessData().getCount()+"");
			rowHeader = sheet1.createRow(23);
			rowHeader.createCell(1).setCellValue("失效订单金额");
			rowHeader = sheet1.createRow(24);
			rowHeader.createCell(1).setCellValue(bData.getUselessData().getFee());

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
			//指标对比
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
			// Switching on the Integer unboxes it, so a null granularityType throws
			// NullPointerException here. Any value other than 0 or 1 is labelled as month
			// granularity.
			switch (granularityType) {
				case 0:
					granularityTypeStr = "日粒度";
					break;
				case 1:
					granularityTypeStr = "周粒度";
					break;
				default:
					granularityTypeStr = "月粒度";
			}

			rowHeader.createCell(2).setCellValue(granularityTypeStr);
			rowHeader = sheet2.createRow(1);
			rowHeader.createCell(0).setCellValue("表格内容");
			rowHeader.createCell(1).setCellValue("指标对比");
			rowHeader = sheet2.createRow(4);
			rowHeader.createCell(0).setCellValue("时间");
			rowHeader.createCell(1).setCellValue("新增订单金额");
			rowHeader.createCell(2).setCellValue("实际支付订单金额");
			rowHeader.createCell(3).setCellValue("退款订单金额");
			rowHeader.createCell(4).setCellValue("失效订单金额");

			// Row i takes element i from each series. This relies on organizeEChartData returning
			// exactly one value per xAxis entry, and on the series order new, pay, refund,
			// useless.
			for (int i = 0; i < bEChartData.getXAxis().size(); i++) {
				rowHeader = sheet2.createRow(5+i);
				rowHeader.createCell(0).setCellValue(bEChartData.getXAxis().get(i));
				rowHeader.createCell(1).setCellValue(bEChartData.getSeries().get(0).getData().get(i)+"");
				rowHeader.createCell(2).setCellValue(bEChartData.getSeries().get(1).getData().get(i)+"");
				rowHeader.createCell(3).setCellValue(bEChartData.getSeries().get(2).getData().get(i)+"");
				rowHeader.createCell(4).setCellValue(bEChartData.getSeries().get(3).getData().get(i)+"");
			}

			// Headers must be set before the workbook is written, because writing commits the
			// response.
			response.setCharacterEncoding("UTF-8");
			response.setHeader("Access-Control-Allow-Origin", "*");
			response.setHeader("content-Type", "application/vnd.ms-excel");
			response.setHeader("Content-Disposition", "attachment;filename=" + URLEncoder.encode("医药云数据报表.xlsx", "UTF-8"));
			workbook.write(response.getOutputStream());
		} catch (Exception e) {
			log.error("数据报表导出excel文件异常{}", e);
		}
	}
}
