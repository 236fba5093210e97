package com.tormeria.medicalcloud.service.impl;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.medicalcloud.mapper.MosDrugMainMapper;
import com.tormeria.medicalcloud.mapper.MosDrugPrescriptionMapper;
import com.tormeria.medicalcloud.pojo.dto.pres.ManageListResDTO;
import com.tormeria.medicalcloud.pojo.dto.pres.ManageListResultDTO;
import com.tormeria.medicalcloud.pojo.vo.OnlineManageExportExcel;
import com.tormeria.medicalcloud.pojo.vo.PrescritionDrugDetailVo;
import com.tormeria.medicalcloud.service.MosDrugPrescriptionService;
import com.tormeria.medicalcloud.utils.ExcelUtils;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import javax.servlet.http.HttpServletResponse;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class MosDrugPrescriptionServiceImpl implements MosDrugPrescriptionService {
    private static final Logger log = LoggerFactory.getLogger(MosDrugPrescriptionServiceImpl.class);

    @Autowired
    private MosDrugPrescriptionMapper mosDrugPrescriptionMapper;

    @Autowired
    private MosDrugMainMapper mosDrugMainMapper;


    @Override
    public void manageNewExportExcel(ManageListResDTO param, HttpServletResponse response){
        log.info("导出订单数据入参"+param);

        final String file = "处方流转订单";
        try {
            // SimpleDateFormat is not thread-safe, so one instance is created per call.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            List<ManageListResultDTO> content = mosDrugMainMapper.exportOrderData(param);
            log.info("需要导出的内容"+content);
            List<OnlineManageExportExcel> excelList = new ArrayList<>();
            // An empty result still produces a file with headers only.
            content.forEach(item->{
                OnlineManageExportExcel exportExcel = new OnlineManageExportExcel();
                BeanUtils.copyProperties(item,exportExcel);
                // A row whose create time is null makes format throw, which aborts the whole
                // export rather than skipping that row.
                exportExcel.setxCreateTime(sdf.format(item.getxCreateTime()));
                exportExcel.setPrice(item.getPrice().toString());
                // The status column takes the item status, replacing any prescription status
                // copied from the DTO in the property copy above.
                exportExcel.setPrescriptionStatus(item.getItemStatus());
                excelList.add(exportExcel);
            });
            // The same pattern names the file, e.g. "处方流转订单2024-01-05 10:30:00", so the name
            // contains spaces and colons.
            String date = sdf.format(new Date());
            StringBuffer sb = new StringBuffer();
            sb.append(file).append(date);
            ExcelUtils.exportExcel(excelList,null,null, OnlineManageExportExcel.class,sb.toString(),true,response );
        } catch (Exception e) {
            // Any failure, including a null create time or price on a row, ends here; only this
            // message is logged and the caller gets no error or partial file.
            log.info("导出处方订单失败");
        }
    }

    @Override
    public BaseResponse<List<PrescritionDrugDetailVo>> findByPatientByVerifier(String patientId) {
        List<PrescritionDrugDetailVo> prescritionDrugDetailVos;
        try {
            prescritionDrugDetailVos = mosDrugPrescriptionMapper.findByPatientByVerifier(patientId);
        } catch (Exception e) {
            log.info("exception{}",e);
            return BaseResponse.error("查询失败");
        }

        return BaseResponse.success(prescritionDrugDetailVos);
    }

}
