<#-- 处方清单 (PrescriptionPdfServiceImpl 清单打印): orderDetail 为 PrescriptionPdfResVo; 字体为 PdfUtil 加载的 template/simsun.ttc -->
<!DOCTYPE html>
<html xmlns="http://www.w3.org/1999/xhtml">
<head>
<meta charset="UTF-8"/>
<title>处方清单 ${orderDetail.presCode!}</title>
<style type="text/css">
    body { font-family: "WenQuanYi Zen Hei"; font-size: 12px; }
    table { width: 100%; border-collapse: collapse; }
    td, th { border: 1px solid #000; padding: 3px; }
</style>
</head>
<body>
<h2>处方清单</h2>
<p>处方编号：${orderDetail.presCode!}　开方医生：${orderDetail.presDoctorName!}</p>
<p>患者：${orderDetail.patientName!}　证件号：${orderDetail.patientCredNo!}　就诊卡号：${orderDetail.patientNo!}</p>
<p>诊断：${orderDetail.diagnostic!}</p>
<p>下单日期：${orderDetail.drugOrderTimeStr!}　支付日期：${orderDetail.payTimeStr!}　交易号：${orderDetail.bankTradeNo!}</p>
<p>收货人：${orderDetail.receiver!}　电话：${orderDetail.telephone!}　地址：${orderDetail.address!}</p>
<table>
    <tr><th>药品名称</th><th>规格</th><th>数量</th><th>用法</th><th>单价</th><th>金额</th></tr>
    <#list orderDetail.drugDetailData![] as drug>
    <tr><td>${drug.drugName!}</td><td>${drug.drugSpec!}</td><td>${drug.amount!}${drug.amountUnit!}</td><td>${drug.dosage!}</td><td>${drug.unitPrice!}</td><td>${drug.totalPrice!}</td></tr>
    </#list>
</table>
<p>合计：${orderDetail.price!}　备注：${orderDetail.presRemark!}</p>
</body>
</html>
