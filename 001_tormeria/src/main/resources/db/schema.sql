-- Schema of the medical cloud (MySQL dialect), loaded at start through spring.sql.init:
-- one table per entity, its columns from the entity's fields (camelCase -> snake_case).

-- MedicalPayNotifyEntity
CREATE TABLE IF NOT EXISTS medical_pay_notify (
    id INT NOT NULL AUTO_INCREMENT,
    call_type VARCHAR(255),
    fee_sumamt DECIMAL(18,4),
    fund_pay DECIMAL(18,4),
    hi_chrg_time VARCHAR(255),
    med_org_ord VARCHAR(255),
    pay_ord_id VARCHAR(255),
    setl_type VARCHAR(255),
    ownpay_amt DECIMAL(18,4),
    psn_acct_pay DECIMAL(18,4),
    ttp_pay_sn VARCHAR(255),
    upld_fee_out_put VARCHAR(255),
    pay_token VARCHAR(255),
    setl_cash_pay_way VARCHAR(255),
    json_string_ext_data VARCHAR(255),
    PRIMARY KEY (id)
) DEFAULT CHARSET = utf8mb4;

-- MosClassicPrescriptionEntity
CREATE TABLE IF NOT EXISTS mos_classic_prescription (
    x_id VARCHAR(255) NOT NULL,
    x_create_time DATETIME,
    x_update_time DATETIME,
    x_version BIGINT,
    is_del INT,
    status INT,
    category INT,
    name VARCHAR(255),
    icon VARCHAR(255),
    indication VARCHAR(255),
    efficacy VARCHAR(255),
    attention VARCHAR(255),
    question VARCHAR(255),
    max_dosage BIGINT,
    min_dosage BIGINT,
    prescription_usage_id VARCHAR(255),
    prescription_usage VARCHAR(255),
    icd_name VARCHAR(255),
    tcm_syndrome VARCHAR(255),
    frequency_id VARCHAR(255),
    frequency VARCHAR(255),
    specifications VARCHAR(255),
    price DECIMAL(18,4),
    PRIMARY KEY (x_id)
) DEFAULT CHARSET = utf8mb4;

-- MosClassicPrescriptionCategoryEntity
CREATE TABLE IF NOT EXISTS mos_classic_prescription_category (
    id INT NOT NULL AUTO_INCREMENT,
    category_name VARCHAR(255),
    sort INT,
    icon VARCHAR(255),
    category_code VARCHAR(255),
    status INT,
    PRIMARY KEY (id)
) DEFAULT CHARSET = utf8mb4;

-- MosClassicPrescriptionDrugEntity
CREATE TABLE IF NOT EXISTS mos_classic_prescription_drug (
    id INT NOT NULL AUTO_INCREMENT,
    x_id VARCHAR(255) NOT NULL,
    x_create_time DATETIME,
    x_update_time DATETIME,
    x_version BIGINT,
    is_del INT,
    drug_item_id VARCHAR(255),
    drug_item_name VARCHAR(255),
    drug_item_common_code VARCHAR(255),
    dose VARCHAR(255),
    drug_spec VARCHAR(255),
    manufacturer VARCHAR(255),
    price DECIMAL(18,4),
    PRIMARY KEY (id),
    KEY (x_id)
) DEFAULT CHARSET = utf8mb4;

-- DiagnosticEntity
CREATE TABLE IF NOT EXISTS mos_diagnostic (
    x_id VARCHAR(255) NOT NULL,
    x_create_time DATETIME,
    x_update_time DATETIME,
    x_version BIGINT,
    x_remark VARCHAR(255),
    x_date_sign VARCHAR(255),
    x_rowid INT,
    adm_id VARCHAR(255),
    adm_type INT,
    organ_code VARCHAR(255),
    dept_code VARCHAR(255),
    doctor_code VARCHAR(255),
    doctor_name VARCHAR(255),
    icd_code VARCHAR(255),
    icd_name VARCHAR(255),
    diagnostic VARCHAR(255),
    tcm_name VARCHAR(255),
    status INT,
    PRIMARY KEY (x_id)
) DEFAULT CHARSET = utf8mb4;

-- DrugAliasEntity
CREATE TABLE IF NOT EXISTS mos_drug_alias (
    x_id VARCHAR(255) NOT NULL,
    x_create_time DATETIME,
    x_update_time DATETIME,
    x_version BIGINT,
    x_remark VARCHAR(255),
    x_date_sign VARCHAR(255),
    x_rowid INT,
    drug_id VARCHAR(255),
    drug_code VARCHAR(255),
    drug_alias VARCHAR(255),
    organ_code VARCHAR(255),
    status INT,
    PRIMARY KEY (x_id)
) DEFAULT CHARSET = utf8mb4;

-- DrugCommentEntity
CREATE TABLE IF NOT EXISTS mos_drug_comment (
    x_id VARCHAR(255) NOT NULL,
    x_create_time DATETIME,
    x_update_time DATETIME,
    x_version BIGINT,
    x_remark VARCHAR(255),
    x_date_sign VARCHAR(255),
    x_rowid INT,
    main_id VARCHAR(255),
    status INT,
    commenter VARCHAR(255),
    opinion INT,
    comment_info VARCHAR(255),
    remark VARCHAR(255),
    PRIMARY KEY (x_id)
) DEFAULT CHARSET = utf8mb4;

-- DrugCompareEntity
CREATE TABLE IF NOT EXISTS mos_drug_compare (
    x_id VARCHAR(255) NOT NULL,
    x_create_time DATETIME,
    x_update_time DATETIME,
    x_version BIGINT,
    x_remark VARCHAR(255),
    x_date_sign VARCHAR(255),
    x_rowid INT,
    common_code VARCHAR(255),
    drug_id VARCHAR(255),
    medn_type_code VARCHAR(255),
    medn_type_name VARCHAR(255),
    medical_code VARCHAR(255),
    medical_name VARCHAR(255),
    PRIMARY KEY (x_id)
) DEFAULT CHARSET = utf8mb4;

-- DrugCreatFlagEntity
CREATE TABLE IF NOT EXISTS mos_drug_creat_flag (
    x_id VARCHAR(255) NOT NULL,
    x_create_time DATETIME,
    x_update_time DATETIME,
    x_version BIGINT,
    x_remark VARCHAR(255),
    x_date_sign VARCHAR(255),
    x_rowid INT,
    creat_flag VARCHAR(255),
    type INT,
    hospital_name_first_letter VARCHAR(255),
    create_flag_code VARCHAR(255),
    PRIMARY KEY (x_id)
) DEFAULT CHARSET = utf8mb4;

-- DrugDetailEntity
CREATE TABLE IF NOT EXISTS mos_drug_detail (
    x_id VARCHAR(255) NOT NULL,
    x_create_time DATETIME,
    x_update_time DATETIME,
    x_version BIGINT,
    x_remark VARCHAR(255),
    x_date_sign VARCHAR(255),
    x_rowid INT,
    drug_id VARCHAR(255),
    pres_details_his_id VARCHAR(255),
    drug_common_code VARCHAR(255),
    drug_name VARCHAR(255),
    frequency_id VARCHAR(255),
    frequency_desc VARCHAR(255),
    frequency_rate DECIMAL(18,4),
    usage_id VARCHAR(255),
    usage_desc VARCHAR(255),
    reason_id VARCHAR(255),
    reason_desc VARCHAR(255),
    drug_spec VARCHAR(255),
    main_id VARCHAR(255),
    organ_code VARCHAR(255),
    store_id VARCHAR(255),
    single_dose DECIMAL(18,4),
    duration INT,
    amount DECIMAL(18,4),
    amount_unit VARCHAR(255),
    whole_packing_unit VARCHAR(255),
    min_bill_packing_unit VARCHAR(255),
    min_bill_packing_num DECIMAL(18,4),
    measure_unit VARCHAR(255),
    measure_num DECIMAL(18,4),
    doc_remark VARCHAR(255),
    verify_remark VARCHAR(255),
    pres_id VARCHAR(255),
    manufacturer VARCHAR(255),
    unit_price DECIMAL(18,4),
    total_price DECIMAL(18,4),
    arcim_code VARCHAR(255),
    fee_name_code INT,
    hh_code VARCHAR(255),
    status VARCHAR(255),
    his_detail_no VARCHAR(255),
    his_detail_je VARCHAR(255),
    is_refund INT,
    PRIMARY KEY (x_id)
) DEFAULT CHARSET = utf8mb4;

-- DrugExtendEntity
CREATE TABLE IF NOT EXISTS mos_drug_extend (
    x_id VARCHAR(255) NOT NULL,
    x_create_time DATETIME,
    x_update_time DATETIME,
    x_version BIGINT,
    x_remark VARCHAR(255),
    x_date_sign VARCHAR(255),
    x_rowid INT,
    main_id VARCHAR(255),
    verifier VARCHAR(255),
    verify_time DATETIME,
    verify_remark VARCHAR(255),
    verify_sign VARCHAR(255),
    verifier_code VARCHAR(255),
    verifier_phone VARCHAR(255),
    verifier_dept_name VARCHAR(255),
    verifier_organ_name VARCHAR(255),
    deployer VARCHAR(255),
    deploy_time DATETIME,
    deploy_remark VARCHAR(255),
    courier_company VARCHAR(255),
    courier_company_code VARCHAR(255),
    courier_num VARCHAR(255),
    courier_price DECIMAL(18,4),
    sender VARCHAR(255),
    send_time DATETIME,
    send_remark VARCHAR(255),
    receipt_time DATETIME,
    audit_status INT,
    PRIMARY KEY (x_id)
) DEFAULT CHARSET = utf8mb4;

-- DrugFrequencyEntity
CREATE TABLE IF NOT EXISTS mos_drug_frequency (
    x_id VARCHAR(255) NOT NULL,
    x_create_time DATETIME,
    x_update_time DATETIME,
    x_version BIGINT,
    x_remark VARCHAR(255),
    x_date_sign VARCHAR(255),
    x_rowid INT,
    frequency_code VARCHAR(255),
    frequency_desc VARCHAR(255),
    frequency_rate DECIMAL(18,4),
    hospital_name_first_letter VARCHAR(255),
    PRIMARY KEY (x_id)
) DEFAULT CHARSET = utf8mb4;

-- MosDrugGroupEntity
CREATE TABLE IF NOT EXISTS mos_drug_group (
    x_id VARCHAR(255) NOT NULL,
    x_create_time DATETIME,
    x_update_time DATETIME,
    x_version BIGINT,
    x_remark VARCHAR(255),
    x_date_sign VARCHAR(255),
    x_rowid INT,
    doctor_id VARCHAR(255),
    group_name VARCHAR(255),
    status INT,
    drug_type INT,
    order_source VARCHAR(255),
    drug_detial TEXT,
    PRIMARY KEY (x_id)
) DEFAULT CHARSET = utf8mb4;

-- MosDrugGroupItemRelEntity
CREATE TABLE IF NOT EXISTS mos_drug_group_item_rel (
    x_id VARCHAR(255) NOT NULL,
    x_create_time DATETIME,
    x_update_time DATETIME,
    x_version BIGINT,
    x_remark VARCHAR(255),
    x_date_sign VARCHAR(255),
    x_rowid INT,
    group_id VARCHAR(255),
    usage_id VARCHAR(255),
    reason_id VARCHAR(255),
    frequency_id VARCHAR(255),
    drug_id VARCHAR(255),
    common_code VARCHAR(255),
    drug_name VARCHAR(255),
    drug_specs VARCHAR(255),
    drug_dosage VARCHAR(255),
    usage_desc VARCHAR(255),
    drug_remark VARCHAR(255),
    single_dose VARCHAR(255),
    cycle INT,
    status INT,
    min_bill_packing_unit VARCHAR(255),
    whole_packing_unit VARCHAR(255),
    drug_usage_desc VARCHAR(255),
    frequency_desc VARCHAR(255),
    reason VARCHAR(255),
    measure_num DECIMAL(18,4),
    min_bill_packing_num DECIMAL(18,4),
    measure_unit VARCHAR(255),
    PRIMARY KEY (x_id)
) DEFAULT CHARSET = utf8mb4;

-- DrugItemEntity
CREATE TABLE IF NOT EXISTS mos_drug_item (
    x_id VARCHAR(255) NOT NULL,
    x_create_time DATETIME,
    x_update_time DATETIME,
    x_version BIGINT,
    x_remark VARCHAR(255),
    x_date_sign VARCHAR(255),
    x_rowid INT,
    type INT,
    product_name VARCHAR(255),
    product_code VARCHAR(255),
    common_name VARCHAR(255),
    common_code VARCHAR(255),
    stock_packing_unit_id VARCHAR(255),
    whole_packing_unit_id VARCHAR(255),
    whole_packing_num DECIMAL(18,4),
    spec_packing_unit_id VARCHAR(255),
    spec_packing_num INT,
    min_bill_packing_unit_id VARCHAR(255),
    min_bill_packing_num DECIMAL(18,4),
    measure_unit_id VARCHAR(255),
    measure_num DECIMAL(18,4),
    manufacturer VARCHAR(255),
    dosage_form VARCHAR(255),
    social_security_class VARCHAR(255),
    storage_conditions VARCHAR(255),
    status INT,
    drug_spec VARCHAR(255),
    hospital_drug_spec VARCHAR(255),
    app_code VARCHAR(255),
    drug_property VARCHAR(255),
    price DECIMAL(18,4),
    stock_packing_unit_name VARCHAR(255),
    whole_packing_unit_name VARCHAR(255),
    spec_packing_unit_name VARCHAR(255),
    min_bill_packing_unit_name VARCHAR(255),
    measure_unit_name VARCHAR(255),
    drug_dept_code VARCHAR(255),
    qyt VARCHAR(255),
    hospital_id VARCHAR(255),
    hospital_name VARCHAR(255),
    drug_approval_number VARCHAR(255),
    special_drug_flag VARCHAR(255),
    yb_code VARCHAR(255),
    is_yb_circulation VARCHAR(255),
    item_name_full VARCHAR(255),
    manufacturer_full VARCHAR(255),
    store_code VARCHAR(255),
    store_name VARCHAR(255),
    drug_attribute VARCHAR(255),
    drug_remark INT,
    drug_sale_channel INT,
    special_new_type INT,
    insurance_type INT,
    PRIMARY KEY (x_id)
) DEFAULT CHARSET = utf8mb4;

-- MosDrugItemBarCodeEntity
CREATE TABLE IF NOT EXISTS mos_drug_item_bar_code (
    id INT NOT NULL AUTO_INCREMENT,
    hospital_id VARCHAR(255),
    drug_id VARCHAR(255),
    bar_code VARCHAR(255),
    PRIMARY KEY (id)
) DEFAULT CHARSET = utf8mb4;

-- DrugItemDictEntity
CREATE TABLE IF NOT EXISTS mos_drug_item_dict (
    x_id VARCHAR(255) NOT NULL,
    x_create_time DATETIME,
    x_update_time DATETIME,
    x_version BIGINT,
    x_remark VARCHAR(255),
    x_date_sign VARCHAR(255),
    x_rowid INT,
    drug_code VARCHAR(255),
    drug_name VARCHAR(255),
    trade_name VARCHAR(255),
    english_name VARCHAR(255),
    pinyin VARCHAR(255),
    sorttype1 VARCHAR(255),
    sorttype2 VARCHAR(255),
    drug_spec VARCHAR(255),
    min_specs VARCHAR(255),
    unit VARCHAR(255),
    max_unit VARCHAR(255),
    min_unit VARCHAR(255),
    dosage VARCHAR(255),
    dosage_unit VARCHAR(255),
    price1 VARCHAR(255),
    convertion1 VARCHAR(255),
    conbertion2 VARCHAR(255),
    firm_id VARCHAR(255),
    firm_name VARCHAR(255),
    passno VARCHAR(255),
    bar_code VARCHAR(255),
    storage_condition VARCHAR(255),
    storage_type VARCHAR(255),
    allo_wind VARCHAR(255),
    PRIMARY KEY (x_id)
) DEFAULT CHARSET = utf8mb4;

-- DrugItemUsageRelEntity
CREATE TABLE IF NOT EXISTS mos_drug_item_usage_rel (
    x_id VARCHAR(255) NOT NULL,
    x_create_time DATETIME,
    x_update_time DATETIME,
    x_version BIGINT,
    x_remark VARCHAR(255),
    x_date_sign VARCHAR(255),
    x_rowid INT,
    usage_id VARCHAR(255),
    drug_id VARCHAR(255),
    status INT,
    PRIMARY KEY (x_id)
) DEFAULT CHARSET = utf8mb4;

-- DrugItemYbEntity
CREATE TABLE IF NOT EXISTS mos_drug_item_yb (
    x_id VARCHAR(255) NOT NULL,
    x_create_time DATETIME,
    x_update_time DATETIME,
    x_version BIGINT,
    x_remark VARCHAR(255),
    x_date_sign VARCHAR(255),
    x_rowid INT,
    product_name VARCHAR(255),
    product_code VARCHAR(255),
    type INT,
    common_name VARCHAR(255),
    common_code VARCHAR(255),
    whole_packing_unit_id VARCHAR(255),
    whole_packing_num DECIMAL(18,4),
    spec_packing_unit_id VARCHAR(255),
    spec_packing_num INT,
    min_bill_packing_unit_id VARCHAR(255),
    min_bill_packing_num DECIMAL(18,4),
    measure_unit_id VARCHAR(255),
    measure_num DECIMAL(18,4),
    manufacturer VARCHAR(255),
    dosage_form VARCHAR(255),
    status INT,
    drug_spec VARCHAR(255),
    drug_property VARCHAR(255),
    drug_approval_number VARCHAR(255),
    stock_packing_unit_name VARCHAR(255),
    whole_packing_unit_name VARCHAR(255),
    spec_packing_unit_name VARCHAR(255),
    min_bill_packing_unit_name VARCHAR(255),
    measure_unit_name VARCHAR(255),
    special_drug_flag VARCHAR(255),
    medical_code VARCHAR(255),
    PRIMARY KEY (x_id)
) DEFAULT CHARSET = utf8mb4;

-- MosDrugLogisticsOrderEntity
CREATE TABLE IF NOT EXISTS mos_drug_logistics_order (
    id BIGINT NOT NULL AUTO_INCREMENT,
    create_time DATETIME,
    update_time DATETIME,
    order_seq VARCHAR(255),
    deal_seq VARCHAR(255),
    bank_trade_no VARCHAR(255),
    pay_time DATETIME,
    pay_method VARCHAR(255),
    mch_id VARCHAR(255),
    refund_time DATETIME,
    main_no VARCHAR(255),
    logistics_basis_amount DECIMAL(18,4),
    overweight_amount DECIMAL(18,4),
    package_amout DECIMAL(18,4),
    pay_amount DECIMAL(18,4),
    invoice_title VARCHAR(255),
    invoice_num VARCHAR(255),
    src_name VARCHAR(255),
    src_phone VARCHAR(255),
    src_province VARCHAR(255),
    src_city VARCHAR(255),
    src_district VARCHAR(255),
    src_detail_address VARCHAR(255),
    src_address VARCHAR(255),
    dest_name VARCHAR(255),
    dest_phone VARCHAR(255),
    dest_province VARCHAR(255),
    dest_city VARCHAR(255),
    dest_district VARCHAR(255),
    dest_detail_address VARCHAR(255),
    dest_address VARCHAR(255),
    dest_latitude VARCHAR(255),
    dest_longitude VARCHAR(255),
    dest_delivery_distance VARCHAR(255),
    dest_address_id VARCHAR(255),
    parcel_weighs VARCHAR(255),
    package_no INT,
    depositum_info VARCHAR(255),
    depositum_no INT,
    remark VARCHAR(255),
    monthly_card VARCHAR(255),
    pack_standard_money VARCHAR(255),
    product_code VARCHAR(255),
    logistics_pay_method INT,
    express_type INT,
    channel_code VARCHAR(255),
    logistics_name VARCHAR(255),
    hospital_id VARCHAR(255),
    hospital_name VARCHAR(255),
    app_code VARCHAR(255),
    order_status INT,
    biz_sys_seq VARCHAR(255),
    doctor_no VARCHAR(255),
    patient_no VARCHAR(255),
    total_price DECIMAL(18,4),
    medical_device_fee DECIMAL(18,4),
    distribution_type INT,
    delivery_store_id TEXT,
    send_type INT,
    distributor TEXT,
    distributor_phone TEXT,
    PRIMARY KEY (id)
) DEFAULT CHARSET = utf8mb4;

-- MosDrugLogisticsOrderRegEntity
CREATE TABLE IF NOT EXISTS mos_drug_logistics_order_reg (
    main_id VARCHAR(255),
    logistics_order_id BIGINT,
    create_time DATETIME,
    update_time DATETIME
) DEFAULT CHARSET = utf8mb4;

-- MosDrugLogisticsRouteEntity
CREATE TABLE IF NOT EXISTS mos_drug_logistics_route (
    logistics_order_id BIGINT,
    mail_no VARCHAR(255),
    op_code VARCHAR(255),
    remark VARCHAR(255),
    accept_address VARCHAR(255),
    accept_total_time VARCHAR(255),
    delivery_name VARCHAR(255),
    delivery_phone VARCHAR(255),
    create_time DATETIME,
    update_time DATETIME
) DEFAULT CHARSET = utf8mb4;

-- DrugMainEntity
CREATE TABLE IF NOT EXISTS mos_drug_main (
    x_id VARCHAR(255) NOT NULL,
    x_create_time DATETIME,
    x_update_time DATETIME,
    x_version BIGINT,
    x_remark VARCHAR(255),
    x_date_sign VARCHAR(255),
    x_rowid INT,
    pres_organ VARCHAR(255),
    pres_organ_name VARCHAR(255),
    pres_doctor_id VARCHAR(255),
    pres_doctor_code VARCHAR(255),
    pres_doctor_name VARCHAR(255),
    pres_doctor_phone VARCHAR(255),
    pres_dept_code VARCHAR(255),
    pres_his_dept_code VARCHAR(255),
    pres_dept_name VARCHAR(255),
    adm_id VARCHAR(255),
    his_adm_id VARCHAR(255),
    patient_id VARCHAR(255),
    patient_his_id VARCHAR(255),
    patient_name VARCHAR(255),
    patient_phone VARCHAR(255),
    patient_no VARCHAR(255),
    patient_no_type INT,
    patient_gender INT,
    patient_age INT,
    rec_dept_code VARCHAR(255),
    rec_dept_name VARCHAR(255),
    status INT,
    item_status INT,
    remark VARCHAR(255),
    transaction_id VARCHAR(255),
    his_message VARCHAR(255),
    failure_time DATETIME,
    patient_user_id VARCHAR(255),
    refund_status INT,
    doctor_sign VARCHAR(255),
    complement_drug TEXT,
    app_code VARCHAR(255),
    pres_type INT,
    drug_amount INT,
    use_method INT,
    decoction VARCHAR(255),
    organ_id VARCHAR(255),
    drug_species_num INT,
    serv_code VARCHAR(255),
    serv_code_name VARCHAR(255),
    patient_cred_no VARCHAR(255),
    std_first_dept_name VARCHAR(255),
    std_second_dept_name VARCHAR(255),
    store_id VARCHAR(255),
    order_type INT,
    fetch_medical_code VARCHAR(255),
    hospital_name_first_letter VARCHAR(255),
    drug_flag INT,
    express_flag INT,
    prescription_source INT,
    fee_type INT,
    payment_type INT,
    medical_record_no VARCHAR(255),
    diagnostic VARCHAR(255),
    obtain_time TEXT,
    oss_url TEXT,
    html_url TEXT,
    hospital_code TEXT,
    yb_info TEXT,
    is_yb_circulation TEXT,
    order_source TEXT,
    diagnose_id TEXT,
    PRIMARY KEY (x_id)
) DEFAULT CHARSET = utf8mb4;

-- DrugOrderEntity
CREATE TABLE IF NOT EXISTS mos_drug_order (
    x_id VARCHAR(255) NOT NULL,
    x_create_time DATETIME,
    x_update_time DATETIME,
    x_version BIGINT,
    x_remark VARCHAR(255),
    x_date_sign VARCHAR(255),
    x_rowid INT,
    main_id VARCHAR(255),
    merchant_id VARCHAR(255),
    deal_seq VARCHAR(255),
    order_seq VARCHAR(255),
    bank_trade_no VARCHAR(255),
    pay_time DATETIME,
    pay_method VARCHAR(255),
    pay_amount DECIMAL(18,4),
    total_drug_amount DECIMAL(18,4),
    fund_amount DECIMAL(18,4),
    self_amount DECIMAL(18,4),
    physician_service_amount DECIMAL(18,4),
    organ_code VARCHAR(255),
    biz_sys_seq VARCHAR(255),
    channel_code VARCHAR(255),
    status INT,
    order_type INT,
    mch_id VARCHAR(255),
    refund_time DATETIME,
    invoice_no VARCHAR(255),
    order_source VARCHAR(255),
    tot_cost VARCHAR(255),
    pub_cost VARCHAR(255),
    pay_cost VARCHAR(255),
    own_cost VARCHAR(255),
    PRIMARY KEY (x_id)
) DEFAULT CHARSET = utf8mb4;

-- DrugPresCaEntity
CREATE TABLE IF NOT EXISTS mos_drug_pres_ca (
    x_id VARCHAR(255) NOT NULL,
    x_create_time DATETIME,
    x_update_time DATETIME,
    x_version BIGINT,
    x_remark VARCHAR(255),
    x_date_sign VARCHAR(255),
    x_rowid INT,
    pres_id VARCHAR(255),
    pres_code VARCHAR(255),
    unique_id VARCHAR(255),
    pres_content VARCHAR(255),
    sign_status INT,
    sign_status_des VARCHAR(255),
    syn_time DATETIME,
    sign_result VARCHAR(255),
    sign_time DATETIME,
    sign_stamp VARCHAR(255),
    type INT,
    PRIMARY KEY (x_id)
) DEFAULT CHARSET = utf8mb4;

-- DrugPrescriptionEntity
CREATE TABLE IF NOT EXISTS mos_drug_prescription (
    x_id VARCHAR(255) NOT NULL,
    x_create_time DATETIME,
    x_update_time DATETIME,
    x_version BIGINT,
    x_remark VARCHAR(255),
    x_date_sign VARCHAR(255),
    x_rowid INT,
    main_id VARCHAR(255),
    unique_id VARCHAR(255),
    adm_id VARCHAR(255),
    price DECIMAL(18,4),
    store_price DECIMAL(18,4),
    oss_url VARCHAR(255),
    html_url VARCHAR(255),
    his_recipe_no VARCHAR(255),
    recipe_date VARCHAR(255),
    own_flag INT,
    drug_kind_count INT,
    fee_type INT,
    pres_type INT,
    creat_flag VARCHAR(255),
    elec_order VARCHAR(255),
    store_code VARCHAR(255),
    store_name VARCHAR(255),
    pharmaceutical_company_id VARCHAR(255),
    pharmaceutical_company_name VARCHAR(255),
    pharmacy VARCHAR(255),
    pharmacist VARCHAR(255),
    prescription_status INT,
    order_status INT,
    age_num INT,
    frequency_id VARCHAR(255),
    drug_usage_id VARCHAR(255),
    drug_remark_amount DECIMAL(18,4),
    creat_amount DECIMAL(18,4),
    his_recipe_no_other_fee VARCHAR(255),
    PRIMARY KEY (x_id)
) DEFAULT CHARSET = utf8mb4;

-- DrugPriceEntity
CREATE TABLE IF NOT EXISTS mos_drug_price (
    x_id VARCHAR(255) NOT NULL,
    x_create_time DATETIME,
    x_update_time DATETIME,
    x_version BIGINT,
    x_remark VARCHAR(255),
    x_date_sign VARCHAR(255),
    x_rowid INT,
    drug_id VARCHAR(255),
    organ_drug_rel_id VARCHAR(255),
    price DECIMAL(18,4),
    PRIMARY KEY (x_id)
) DEFAULT CHARSET = utf8mb4;

-- MosDrugReasonEntity
CREATE TABLE IF NOT EXISTS mos_drug_reason (
    x_id VARCHAR(255) NOT NULL,
    x_create_time DATETIME,
    x_update_time DATETIME,
    x_version BIGINT,
    x_remark VARCHAR(255),
    x_date_sign VARCHAR(255),
    x_rowid INT,
    reason_desc VARCHAR(255),
    reason_code VARCHAR(255),
    PRIMARY KEY (x_id)
) DEFAULT CHARSET = utf8mb4;

-- DrugRemarkEntity
CREATE TABLE IF NOT EXISTS mos_drug_remark (
    x_id VARCHAR(255) NOT NULL,
    x_create_time DATETIME,
    x_update_time DATETIME,
    x_version BIGINT,
    x_remark VARCHAR(255),
    x_date_sign VARCHAR(255),
    x_rowid INT,
    remark_type INT,
    main_id VARCHAR(255),
    remark_user VARCHAR(255),
    remark_content VARCHAR(255),
    PRIMARY KEY (x_id)
) DEFAULT CHARSET = utf8mb4;

-- DrugTJAuditEntity
CREATE TABLE IF NOT EXISTS mos_drug_tjaudit (
    x_id VARCHAR(255) NOT NULL,
    x_create_time DATETIME,
    x_update_time DATETIME,
    x_version BIGINT,
    x_remark VARCHAR(255),
    x_date_sign VARCHAR(255),
    x_rowid INT,
    id INT,
    main_id VARCHAR(255),
    status INT,
    warning_level_desc VARCHAR(255),
    request_body VARCHAR(255),
    warning_info VARCHAR(255),
    warning_level VARCHAR(255),
    create_time DATETIME,
    modify_time DATETIME,
    PRIMARY KEY (x_id)
) DEFAULT CHARSET = utf8mb4;

-- DrugUnitEntity
CREATE TABLE IF NOT EXISTS mos_drug_unit (
    x_id VARCHAR(255) NOT NULL,
    x_create_time DATETIME,
    x_update_time DATETIME,
    x_version BIGINT,
    x_remark VARCHAR(255),
    x_date_sign VARCHAR(255),
    x_rowid INT,
    unit_code VARCHAR(255),
    unit_name VARCHAR(255),
    type INT,
    PRIMARY KEY (x_id)
) DEFAULT CHARSET = utf8mb4;

-- DrugUsageEntity
CREATE TABLE IF NOT EXISTS mos_drug_usage (
    x_id VARCHAR(255) NOT NULL,
    x_create_time DATETIME,
    x_update_time DATETIME,
    x_version BIGINT,
    x_remark VARCHAR(255),
    x_date_sign VARCHAR(255),
    x_rowid INT,
    usage_desc VARCHAR(255),
    usage_code VARCHAR(255),
    hospital_name_first_letter VARCHAR(255),
    PRIMARY KEY (x_id)
) DEFAULT CHARSET = utf8mb4;

-- DrugUsageHisEntity
CREATE TABLE IF NOT EXISTS mos_drug_usage_his (
    x_id VARCHAR(255) NOT NULL,
    x_create_time DATETIME,
    x_update_time DATETIME,
    x_version BIGINT,
    x_remark VARCHAR(255),
    x_date_sign VARCHAR(255),
    x_rowid INT,
    usage_desc VARCHAR(255),
    usage_code VARCHAR(255),
    PRIMARY KEY (x_id)
) DEFAULT CHARSET = utf8mb4;

-- MosDrugVerifierEntity
CREATE TABLE IF NOT EXISTS mos_drug_verifier (
    id BIGINT NOT NULL AUTO_INCREMENT,
    app_code VARCHAR(255),
    organ_id VARCHAR(255),
    doctor_id VARCHAR(255),
    verifier VARCHAR(255),
    phone VARCHAR(255),
    drug_type INT,
    -- 1 valid, 0 removed (MosDrugVerifierMapper.updateStatusByDoctorIds / updateByAppCodeAndOrganId)
    status INT DEFAULT 1,
    PRIMARY KEY (id)
) DEFAULT CHARSET = utf8mb4;

-- DrugstoreEntity
CREATE TABLE IF NOT EXISTS mos_drugstore (
    x_id VARCHAR(255) NOT NULL,
    x_create_time DATETIME,
    x_update_time DATETIME,
    x_version BIGINT,
    x_remark VARCHAR(255),
    x_date_sign VARCHAR(255),
    x_rowid INT,
    app_code VARCHAR(255),
    organ_id VARCHAR(255),
    store_name VARCHAR(255),
    store_code VARCHAR(255),
    store_address VARCHAR(255),
    store_telephone VARCHAR(255),
    business_day VARCHAR(255),
    business_time VARCHAR(255),
    express_fee DECIMAL(18,4),
    service_fee DECIMAL(18,4),
    online_status INT,
    distribution_status INT,
    status INT DEFAULT 1,
    shop_id VARCHAR(255),
    cross_shop_id VARCHAR(255),
    dev_id VARCHAR(255),
    pharmaceutical_company_id VARCHAR(255),
    pharmaceutical_company_name VARCHAR(255),
    PRIMARY KEY (x_id)
) DEFAULT CHARSET = utf8mb4;

-- DualChannelApprovalInfoEntity
CREATE TABLE IF NOT EXISTS mos_dual_channel_approval_info (
    x_id VARCHAR(255) NOT NULL,
    x_create_time DATETIME,
    x_update_time DATETIME,
    x_version BIGINT,
    x_remark VARCHAR(255),
    x_date_sign VARCHAR(255),
    x_rowid INT,
    patient_id VARCHAR(255),
    patient_name VARCHAR(255),
    patient_id_card VARCHAR(255),
    patient_card_no VARCHAR(255),
    patient_card_no_type VARCHAR(255),
    patient_phone VARCHAR(255),
    doctor_id VARCHAR(255),
    doctor_name VARCHAR(255),
    personnel_type INT,
    insured_territory VARCHAR(255),
    work_place VARCHAR(255),
    medical_institution VARCHAR(255),
    retail_pharmacies VARCHAR(255),
    hosp_flag INT,
    id_photo VARCHAR(255),
    identity_photo_front VARCHAR(255),
    identity_photo_opposite VARCHAR(255),
    social_security_card_photo VARCHAR(255),
    patient_sign VARCHAR(255),
    status INT,
    diagnosis_time DATETIME,
    is_first INT,
    start_time DATETIME,
    end_time DATETIME,
    diagnostic_judgment VARCHAR(255),
    drug_info VARCHAR(255),
    drug_usage VARCHAR(255),
    medical_code VARCHAR(255),
    treatment_plan VARCHAR(255),
    used_amount VARCHAR(255),
    purchased_drug_amount VARCHAR(255),
    belong INT,
    combined_medication VARCHAR(255),
    doctor_sign VARCHAR(255),
    record_remark VARCHAR(255),
    doctor_submit_time DATETIME,
    transit_time DATETIME,
    app_code VARCHAR(255),
    medical_insurance_card_number VARCHAR(255),
    dept_remark VARCHAR(255),
    doctor_dept VARCHAR(255),
    user_id VARCHAR(255),
    PRIMARY KEY (x_id)
) DEFAULT CHARSET = utf8mb4;

-- DualChannelApprovalMapper saveBatchPhotos/getApprovalInfoPhotos (no entity): other photos of an approval
CREATE TABLE IF NOT EXISTS mos_dual_channel_approval_photo (
    approval_id VARCHAR(255) NOT NULL,
    photo VARCHAR(255),
    KEY (approval_id)
) DEFAULT CHARSET = utf8mb4;

-- HisLogEntity
CREATE TABLE IF NOT EXISTS mos_his_log (
    x_id VARCHAR(255) NOT NULL,
    x_create_time DATETIME,
    x_update_time DATETIME,
    x_version BIGINT,
    x_remark VARCHAR(255),
    x_date_sign VARCHAR(255),
    x_rowid INT,
    organ_code VARCHAR(255),
    interface_name VARCHAR(255),
    request TEXT,
    response TEXT,
    status INT,
    PRIMARY KEY (x_id)
) DEFAULT CHARSET = utf8mb4;

-- HisPrescriptionEntity
CREATE TABLE IF NOT EXISTS mos_his_prescription (
    x_id VARCHAR(255) NOT NULL,
    x_create_time DATETIME,
    x_update_time DATETIME,
    x_version BIGINT,
    x_remark VARCHAR(255),
    x_date_sign VARCHAR(255),
    x_rowid INT,
    method VARCHAR(255),
    fixmedins_name VARCHAR(255),
    fixmedins_code VARCHAR(255),
    mdtrt_cert_type VARCHAR(255),
    mdtrt_cert_no VARCHAR(255),
    card_sn VARCHAR(255),
    his_reg_no VARCHAR(255),
    pres_no VARCHAR(255),
    init_rxno VARCHAR(255),
    rx_type_code VARCHAR(255),
    rx_amount VARCHAR(255),
    rx_description VARCHAR(255),
    dept_code VARCHAR(255),
    dept_name VARCHAR(255),
    doctor_name VARCHAR(255),
    doctor_title VARCHAR(255),
    doctor_title_code VARCHAR(255),
    doctor_code VARCHAR(255),
    doctor_sign VARCHAR(255),
    audit_doctor_name VARCHAR(255),
    audit_doctor_code VARCHAR(255),
    audit_doctor_title VARCHAR(255),
    audit_doctor_title_code VARCHAR(255),
    audit_dept_code VARCHAR(255),
    audit_dept_name VARCHAR(255),
    audit_doctor_sign VARCHAR(255),
    open_time VARCHAR(255),
    audit_presc_time VARCHAR(255),
    rx_drug_cnt VARCHAR(255),
    rx_used_way_codg VARCHAR(255),
    rx_used_way_name VARCHAR(255),
    rx_frqu_codg VARCHAR(255),
    rx_frqu_name VARCHAR(255),
    rx_dosunt VARCHAR(255),
    rx_doscnt VARCHAR(255),
    rx_drord_dscr VARCHAR(255),
    vali_days VARCHAR(255),
    vali_end_time TEXT,
    rept_flag TEXT,
    max_rept_cnt TEXT,
    reptd_cnt TEXT,
    min_inrv_days TEXT,
    rx_cotn_flag TEXT,
    long_rx_flag TEXT,
    original_rx_file TEXT,
    insu_plc_no TEXT,
    flag TEXT,
    extra TEXT,
    xml TEXT,
    PRIMARY KEY (x_id)
) DEFAULT CHARSET = utf8mb4;

-- HospitalConfigEntity
CREATE TABLE IF NOT EXISTS mos_hospital_config (
    x_id VARCHAR(255) NOT NULL,
    x_create_time DATETIME,
    x_update_time DATETIME,
    x_version BIGINT,
    x_remark VARCHAR(255),
    x_date_sign VARCHAR(255),
    x_rowid INT,
    app_code VARCHAR(255),
    hospital_id VARCHAR(255),
    hospital_code VARCHAR(255),
    secret_key VARCHAR(255),
    name VARCHAR(255),
    phone VARCHAR(255),
    province VARCHAR(255),
    city VARCHAR(255),
    district VARCHAR(255),
    detail_address VARCHAR(255),
    latitude VARCHAR(255),
    longitude VARCHAR(255),
    monthly_card VARCHAR(255),
    overweight_amount DECIMAL(18,4),
    pack_standard_money DECIMAL(18,4),
    cm_template VARCHAR(255),
    wm_template VARCHAR(255),
    fixmedins_code VARCHAR(255),
    fixmedins_name VARCHAR(255),
    PRIMARY KEY (x_id)
) DEFAULT CHARSET = utf8mb4;

-- Icd10CompareEntity
CREATE TABLE IF NOT EXISTS mos_icd10_compare (
    x_id VARCHAR(255) NOT NULL,
    x_create_time DATETIME,
    x_update_time DATETIME,
    x_version BIGINT,
    x_remark VARCHAR(255),
    x_date_sign VARCHAR(255),
    x_rowid INT,
    icd_code VARCHAR(255),
    icd_name VARCHAR(255),
    attach_code VARCHAR(255),
    icd_alias VARCHAR(255),
    medical_code VARCHAR(255),
    medical_name VARCHAR(255),
    PRIMARY KEY (x_id)
) DEFAULT CHARSET = utf8mb4;

-- IcdItemEntity
CREATE TABLE IF NOT EXISTS mos_icd_item (
    x_id VARCHAR(255) NOT NULL,
    x_create_time DATETIME,
    x_update_time DATETIME,
    x_version BIGINT,
    x_remark VARCHAR(255),
    x_date_sign VARCHAR(255),
    x_rowid INT,
    organ_code VARCHAR(255),
    icd_dr VARCHAR(255),
    icd_code VARCHAR(255),
    icd_encode VARCHAR(255),
    icd_name VARCHAR(255),
    icd_mnemonic VARCHAR(255),
    status INT,
    PRIMARY KEY (x_id)
) DEFAULT CHARSET = utf8mb4;

-- MosInspectionBbEntity
CREATE TABLE IF NOT EXISTS mos_inspection_bb (
    bbdm INT,
    app_code VARCHAR(255),
    bb_name VARCHAR(255),
    service_oid VARCHAR(255)
) DEFAULT CHARSET = utf8mb4;

-- MosInspectionClassifyEntity
CREATE TABLE IF NOT EXISTS mos_inspection_classify (
    id VARCHAR(255) NOT NULL,
    app_code VARCHAR(255),
    parent_id VARCHAR(255),
    classify_code VARCHAR(255),
    classify_no VARCHAR(255),
    classify_name VARCHAR(255),
    classify_level INT,
    type INT,
    create_time DATETIME,
    update_time DATETIME,
    PRIMARY KEY (id)
) DEFAULT CHARSET = utf8mb4;

-- MosInspectionClassifyRelEntity
CREATE TABLE IF NOT EXISTS mos_inspection_classify_rel (
    id VARCHAR(255) NOT NULL,
    app_code VARCHAR(255),
    classify_id VARCHAR(255),
    item_id VARCHAR(255),
    status INT,
    create_time DATETIME,
    update_time DATETIME,
    PRIMARY KEY (id)
) DEFAULT CHARSET = utf8mb4;

-- MosInspectionDetailEntity
CREATE TABLE IF NOT EXISTS mos_inspection_detail (
    x_id VARCHAR(255) NOT NULL,
    x_create_time DATETIME,
    x_update_time DATETIME,
    x_version BIGINT,
    x_remark VARCHAR(255),
    x_date_sign VARCHAR(255),
    x_rowid INT,
    app_code VARCHAR(255),
    main_id VARCHAR(255),
    pres_id VARCHAR(255),
    item_id VARCHAR(255),
    item_code VARCHAR(255),
    item_name VARCHAR(255),
    classify_id VARCHAR(255),
    type INT,
    price DECIMAL(18,4),
    apply_no VARCHAR(255),
    bbdm VARCHAR(255),
    implement_dept_id VARCHAR(255),
    implement_dept_name VARCHAR(255),
    extend_json VARCHAR(255),
    other_fee_json VARCHAR(255),
    other_total_price DECIMAL(18,4),
    his_pres_no VARCHAR(255),
    his_detail_no VARCHAR(255),
    his_detail_je VARCHAR(255),
    is_refund INT,
    other_xmdm VARCHAR(255),
    other_sqty VARCHAR(255),
    PRIMARY KEY (x_id)
) DEFAULT CHARSET = utf8mb4;

-- MosInspectionExtendEntity
CREATE TABLE IF NOT EXISTS mos_inspection_extend (
    x_id VARCHAR(255) NOT NULL,
    x_create_time DATETIME,
    x_update_time DATETIME,
    x_version BIGINT,
    x_remark VARCHAR(255),
    x_date_sign VARCHAR(255),
    x_rowid INT,
    app_code VARCHAR(255),
    title_code VARCHAR(255),
    title_name VARCHAR(255),
    input_type VARCHAR(255),
    value_map VARCHAR(255),
    PRIMARY KEY (x_id)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS mos_inspection_hospital (
    x_id VARCHAR(255) NOT NULL,
    x_create_time DATETIME,
    x_update_time DATETIME,
    x_version BIGINT,
    x_remark VARCHAR(255),
    x_date_sign VARCHAR(255),
    x_rowid INT,
    app_code VARCHAR(255),
    campus_code VARCHAR(255),
    campus_name VARCHAR(255),
    PRIMARY KEY (x_id)
) DEFAULT CHARSET = utf8mb4;

-- MosInspectionItemEntity
CREATE TABLE IF NOT EXISTS mos_inspection_item (
    x_id VARCHAR(255) NOT NULL,
    x_create_time DATETIME,
    x_update_time DATETIME,
    x_version BIGINT,
    x_remark VARCHAR(255),
    x_date_sign VARCHAR(255),
    x_rowid INT,
    app_code VARCHAR(255),
    type INT,
    item_type VARCHAR(255),
    item_code VARCHAR(255),
    item_name VARCHAR(255),
    item_unit VARCHAR(255),
    money DECIMAL(18,4),
    clinical_code VARCHAR(255),
    med_item_code VARCHAR(255),
    med_item_name VARCHAR(255),
    dept_code VARCHAR(255),
    dept_name VARCHAR(255),
    cs_id VARCHAR(255),
    cs_type_code VARCHAR(255),
    cs_no VARCHAR(255),
    cs_name VARCHAR(255),
    cs_no_or_exam_item_no VARCHAR(255),
    service_oid VARCHAR(255),
    remark VARCHAR(255),
    PRIMARY KEY (x_id)
) DEFAULT CHARSET = utf8mb4;

-- MosInspectionOtherFeeEntity
CREATE TABLE IF NOT EXISTS mos_inspection_other_fee (
    x_id VARCHAR(255) NOT NULL,
    x_create_time DATETIME,
    x_update_time DATETIME,
    x_version BIGINT,
    x_remark VARCHAR(255),
    x_date_sign VARCHAR(255),
    x_rowid INT,
    app_code VARCHAR(255),
    main_id VARCHAR(255),
    pres_id VARCHAR(255),
    info_json VARCHAR(255),
    other_name VARCHAR(255),
    sqty INT,
    price DECIMAL(18,4),
    total_price DECIMAL(18,4),
    xmdm VARCHAR(255),
    cfxh VARCHAR(255),
    item_status INT,
    PRIMARY KEY (x_id)
) DEFAULT CHARSET = utf8mb4;

-- MosInvoicDetailEntity
CREATE TABLE IF NOT EXISTS mos_invoic_detail (
    x_id VARCHAR(255) NOT NULL,
    main_id VARCHAR(255),
    pres_id VARCHAR(255),
    x_create_time DATETIME,
    x_update_time DATETIME,
    item_id VARCHAR(255),
    item_name VARCHAR(255),
    remark VARCHAR(255),
    part VARCHAR(255),
    reason VARCHAR(255),
    type VARCHAR(255),
    price DECIMAL(18,4),
    additainal_item VARCHAR(255),
    invoic_dept VARCHAR(255),
    invoic_dept_code VARCHAR(255),
    total_price DECIMAL(18,4),
    patient_cred_no VARCHAR(255),
    PRIMARY KEY (x_id)
) DEFAULT CHARSET = utf8mb4;

-- MosInvoicRegister
CREATE TABLE IF NOT EXISTS mos_invoic_register (
    hospital_code VARCHAR(255),
    id INT NOT NULL AUTO_INCREMENT,
    create_time DATETIME,
    update_time DATETIME,
    status INT,
    order_seq VARCHAR(255),
    order_no VARCHAR(255),
    register_no VARCHAR(255),
    doctor_code VARCHAR(255),
    doctor_name VARCHAR(255),
    dept_code VARCHAR(255),
    dept_name VARCHAR(255),
    register_date DATETIME,
    card_id VARCHAR(255),
    card_no VARCHAR(255),
    medical_no VARCHAR(255),
    invoice_no VARCHAR(255),
    patient_name VARCHAR(255),
    reg_fee VARCHAR(255),
    pay_cost VARCHAR(255),
    pub_cost VARCHAR(255),
    tot_cost VARCHAR(255),
    own_cost VARCHAR(255),
    response_type VARCHAR(255),
    cred_no VARCHAR(255),
    insu_settlement VARCHAR(255),
    is_pay INT,
    PRIMARY KEY (id)
) DEFAULT CHARSET = utf8mb4;

-- MedicalInfoCompareEntity
CREATE TABLE IF NOT EXISTS mos_medical_info_compare (
    x_id VARCHAR(255) NOT NULL,
    x_create_time DATETIME,
    x_update_time DATETIME,
    x_version BIGINT,
    x_remark VARCHAR(255),
    x_date_sign VARCHAR(255),
    x_rowid INT,
    product_code VARCHAR(255),
    manufacturer VARCHAR(255),
    hosp_code VARCHAR(255),
    product_name VARCHAR(255),
    spec VARCHAR(255),
    unit VARCHAR(255),
    dosage_form VARCHAR(255),
    price VARCHAR(255),
    medical_code VARCHAR(255),
    PRIMARY KEY (x_id)
) DEFAULT CHARSET = utf8mb4;

-- MedicalPresInfoEntity
CREATE TABLE IF NOT EXISTS mos_medical_pres_info (
    x_id VARCHAR(255) NOT NULL,
    x_create_time DATETIME,
    x_update_time DATETIME,
    x_version BIGINT,
    x_remark VARCHAR(255),
    x_date_sign VARCHAR(255),
    x_rowid INT,
    rx_trace_code VARCHAR(255),
    hi_rxno VARCHAR(255),
    rx_file TEXT,
    sign_digest TEXT,
    sign_cert_sn VARCHAR(255),
    sign_cert_dn VARCHAR(255),
    rx_stas_codg VARCHAR(255),
    rx_stas_name VARCHAR(255),
    main_id VARCHAR(255),
    pdf_address VARCHAR(255),
    dr_code VARCHAR(255),
    dr_certno VARCHAR(255),
    dr_name VARCHAR(255),
    err_info TEXT,
    PRIMARY KEY (x_id)
) DEFAULT CHARSET = utf8mb4;

-- MerchantConfigEntity
CREATE TABLE IF NOT EXISTS mos_merchant_config (
    x_id VARCHAR(255) NOT NULL,
    x_create_time DATETIME,
    x_update_time DATETIME,
    x_version BIGINT,
    x_remark VARCHAR(255),
    x_date_sign VARCHAR(255),
    x_rowid INT,
    merchant_seq VARCHAR(255),
    biz_sys_seq VARCHAR(255),
    organ_code VARCHAR(255),
    merchant_type INT,
    apply_id VARCHAR(255),
    apply_key VARCHAR(255),
    PRIMARY KEY (x_id)
) DEFAULT CHARSET = utf8mb4;

-- OrganDrugRelEntity
CREATE TABLE IF NOT EXISTS mos_organ_drug_rel (
    x_id VARCHAR(255) NOT NULL,
    x_create_time DATETIME,
    x_update_time DATETIME,
    x_version BIGINT,
    x_remark VARCHAR(255),
    x_date_sign VARCHAR(255),
    x_rowid INT,
    organ_code VARCHAR(255),
    drug_id VARCHAR(255),
    arcim_id VARCHAR(255),
    arcim_code VARCHAR(255),
    arcim_price DECIMAL(18,4),
    status INT,
    PRIMARY KEY (x_id)
) DEFAULT CHARSET = utf8mb4;

-- MosOutpatientMainRelEntity
CREATE TABLE IF NOT EXISTS mos_outpatient_main_rel (
    x_id VARCHAR(255) NOT NULL,
    main_id VARCHAR(255),
    disease_lable VARCHAR(255),
    disease_description VARCHAR(255),
    need_help VARCHAR(255),
    tags VARCHAR(255),
    order_id VARCHAR(255),
    admission_id VARCHAR(255),
    app_code VARCHAR(255),
    status INT,
    x_create_time DATETIME,
    x_update_time DATETIME,
    x_version BIGINT,
    x_remark VARCHAR(255),
    medical_record_no VARCHAR(255),
    his_reg_no VARCHAR(255),
    order_seq VARCHAR(255),
    PRIMARY KEY (x_id)
) DEFAULT CHARSET = utf8mb4;

-- PdfAddressEntity
CREATE TABLE IF NOT EXISTS mos_pdf_address (
    id BIGINT NOT NULL AUTO_INCREMENT,
    app_code VARCHAR(255),
    oss_host VARCHAR(255),
    html_path VARCHAR(255),
    PRIMARY KEY (id)
) DEFAULT CHARSET = utf8mb4;

-- PharmaceuticalCompanyEntity
CREATE TABLE IF NOT EXISTS mos_pharmaceutical_company (
    id VARCHAR(255) NOT NULL,
    name VARCHAR(255),
    PRIMARY KEY (id)
) DEFAULT CHARSET = utf8mb4;

-- PharmaceuticalCompanyDrugRelEntity
CREATE TABLE IF NOT EXISTS mos_pharmaceutical_company_drug_rel (
    id VARCHAR(255) NOT NULL,
    drug_id VARCHAR(255),
    pharmaceutical_company_id VARCHAR(255),
    PRIMARY KEY (id)
) DEFAULT CHARSET = utf8mb4;

-- PlatformDrugMapper (no entity): the platform drug code of a medical-insurance code
CREATE TABLE IF NOT EXISTS mos_platform_drug (
    x_id VARCHAR(255) NOT NULL,
    yb_code VARCHAR(255),
    platform_code VARCHAR(255),
    PRIMARY KEY (x_id)
) DEFAULT CHARSET = utf8mb4;

-- PresRoamProcessRegEntity
CREATE TABLE IF NOT EXISTS mos_pres_roam_process_reg (
    process_code VARCHAR(255),
    app_code VARCHAR(255),
    hospital_name_first_letter VARCHAR(255)
) DEFAULT CHARSET = utf8mb4;

-- MosPrescriptionAuditScheduleEntity, PrescriptionAuditScheduleEntity
CREATE TABLE IF NOT EXISTS mos_prescription_audit_schedule (
    x_id VARCHAR(255) NOT NULL,
    x_create_time DATETIME,
    x_update_time DATETIME,
    x_version BIGINT,
    x_remark VARCHAR(255),
    x_date_sign VARCHAR(255),
    x_rowid INT,
    schedule_date INT,
    doctor_ids VARCHAR(255),
    doctor_names VARCHAR(255),
    app_code VARCHAR(255),
    zy_doctor_ids VARCHAR(255),
    zy_doctor_names VARCHAR(255),
    PRIMARY KEY (x_id)
) DEFAULT CHARSET = utf8mb4;

-- ServicePayBillEntity
CREATE TABLE IF NOT EXISTS mos_service_pay_bill (
    id BIGINT NOT NULL AUTO_INCREMENT,
    app_code VARCHAR(255),
    organ_id VARCHAR(255),
    organ_name VARCHAR(255),
    apply_code VARCHAR(255),
    service_code VARCHAR(255),
    work_service_code VARCHAR(255),
    goods_info VARCHAR(255),
    order_amount DECIMAL(18,4),
    deal_amount DECIMAL(18,4),
    pay_channel VARCHAR(255),
    out_trade_no VARCHAR(255),
    trade_no VARCHAR(255),
    deal_trade_no VARCHAR(255),
    trade_time DATETIME,
    trade_status VARCHAR(255),
    status INT,
    refund_no VARCHAR(255),
    out_refund_no VARCHAR(255),
    refund_amount DECIMAL(18,4),
    refund_time DATETIME,
    PRIMARY KEY (id)
) DEFAULT CHARSET = utf8mb4;

-- StoreHospitalRelEntity (columns from StoreHospitalRelSaveData, which its mapper writes)
CREATE TABLE IF NOT EXISTS mos_store_hospital_rel (
    x_id VARCHAR(255) NOT NULL,
    x_create_time DATETIME,
    store_id VARCHAR(255),
    hospital_id VARCHAR(255),
    hospital_name VARCHAR(255),
    status INT,
    PRIMARY KEY (x_id)
) DEFAULT CHARSET = utf8mb4;

-- StoreDoctorRelEntity (columns from StoreDoctorRelSaveData, which its mapper writes)
CREATE TABLE IF NOT EXISTS mos_store_doctor_rel (
    x_id VARCHAR(255) NOT NULL,
    x_create_time DATETIME,
    store_id VARCHAR(255),
    doctor_id VARCHAR(255),
    doctor_name VARCHAR(255),
    status INT,
    PRIMARY KEY (x_id)
) DEFAULT CHARSET = utf8mb4;

-- StoreStockRelEntity
CREATE TABLE IF NOT EXISTS mos_store_stock_rel (
    x_id VARCHAR(255) NOT NULL,
    x_create_time DATETIME,
    x_update_time DATETIME,
    x_version BIGINT,
    x_remark VARCHAR(255),
    x_date_sign VARCHAR(255),
    x_rowid INT,
    store_id VARCHAR(255),
    drug_id VARCHAR(255),
    stock_status INT DEFAULT 1,
    status INT DEFAULT 1,
    PRIMARY KEY (x_id)
) DEFAULT CHARSET = utf8mb4;

-- MosSynchPresRecordEntity
CREATE TABLE IF NOT EXISTS mos_synch_pres_record (
    id BIGINT NOT NULL AUTO_INCREMENT,
    main_id VARCHAR(255),
    doctor_name VARCHAR(255),
    patient_name VARCHAR(255),
    patient_id_card VARCHAR(255),
    patient_phone VARCHAR(255),
    request_body TEXT,
    response_code INT,
    response_message VARCHAR(255),
    response_data VARCHAR(255),
    compensate_times INT,
    PRIMARY KEY (id)
) DEFAULT CHARSET = utf8mb4;

-- MosTcmIcdEntity
CREATE TABLE IF NOT EXISTS mos_tcm_icd (
    id INT NOT NULL AUTO_INCREMENT,
    create_time DATETIME,
    icd_code VARCHAR(255),
    icd_id VARCHAR(255),
    icd_name VARCHAR(255),
    PRIMARY KEY (id)
) DEFAULT CHARSET = utf8mb4;

-- UnifiedPay
CREATE TABLE IF NOT EXISTS mos_unified_pay (
    organ_id VARCHAR(255),
    business_id VARCHAR(255),
    mer_id VARCHAR(255),
    product_id VARCHAR(255),
    des_key VARCHAR(255),
    private_key TEXT,
    rsa_key TEXT
) DEFAULT CHARSET = utf8mb4;

-- UnifiedPayBill
CREATE TABLE IF NOT EXISTS mos_unified_pay_bill (
    id BIGINT NOT NULL AUTO_INCREMENT,
    business_id VARCHAR(255),
    trans_code VARCHAR(255),
    mer_id VARCHAR(255),
    product_id VARCHAR(255),
    out_trans_id VARCHAR(255),
    original_out_trans_id VARCHAR(255),
    orginal_pay_no VARCHAR(255),
    pay_no VARCHAR(255),
    amount VARCHAR(255),
    total_amout VARCHAR(255),
    final_pay_time VARCHAR(255),
    order_detail_list VARCHAR(255),
    status VARCHAR(255),
    PRIMARY KEY (id)
) DEFAULT CHARSET = utf8mb4;

-- UserAddressEntity
CREATE TABLE IF NOT EXISTS mos_user_address (
    x_id VARCHAR(255) NOT NULL,
    x_create_time DATETIME,
    x_update_time DATETIME,
    x_version BIGINT,
    x_remark VARCHAR(255),
    x_date_sign VARCHAR(255),
    x_rowid INT,
    main_id VARCHAR(255),
    receiver VARCHAR(255),
    telephone VARCHAR(255),
    area_info VARCHAR(255),
    detail_address VARCHAR(255),
    courier_price DECIMAL(18,4),
    comma_area_info VARCHAR(255),
    invoice_title VARCHAR(255),
    invoice_num VARCHAR(255),
    address_id VARCHAR(255),
    latitude VARCHAR(255),
    longitude VARCHAR(255),
    delivery_distance VARCHAR(255),
    PRIMARY KEY (x_id)
) DEFAULT CHARSET = utf8mb4;

-- VerifierCompareEntity
CREATE TABLE IF NOT EXISTS mos_verifier_compare (
    x_id VARCHAR(255) NOT NULL,
    x_create_time DATETIME,
    x_update_time DATETIME,
    x_version BIGINT,
    x_remark VARCHAR(255),
    x_date_sign VARCHAR(255),
    x_rowid INT,
    verifier_code VARCHAR(255),
    verifier_name VARCHAR(255),
    hospital_name VARCHAR(255),
    verifier_sex VARCHAR(255),
    id_type VARCHAR(255),
    cerd_no VARCHAR(255),
    contract_start VARCHAR(255),
    contract_end VARCHAR(255),
    dept VARCHAR(255),
    duties VARCHAR(255),
    status VARCHAR(255),
    health_management_number VARCHAR(255),
    speciality VARCHAR(255),
    approval_professional VARCHAR(255),
    title VARCHAR(255),
    title_code VARCHAR(255),
    practicing_status VARCHAR(255),
    credit_rating VARCHAR(255),
    violations VARCHAR(255),
    registration_time VARCHAR(255),
    verifier_status VARCHAR(255),
    PRIMARY KEY (x_id)
) DEFAULT CHARSET = utf8mb4;

-- YbPrescriptionConfigEntity
CREATE TABLE IF NOT EXISTS yb_prescription_config (
    id BIGINT NOT NULL AUTO_INCREMENT,
    organ_name VARCHAR(255),
    organ_code VARCHAR(255),
    city_code VARCHAR(255),
    digital_key VARCHAR(255),
    org_app_id VARCHAR(255),
    private_key VARCHAR(255),
    platform_public_key VARCHAR(255),
    insurance_code VARCHAR(255),
    insurance_url VARCHAR(255),
    access_key VARCHAR(255),
    secret_key VARCHAR(255),
    yb_url VARCHAR(255),
    api_version VARCHAR(255),
    PRIMARY KEY (id)
) DEFAULT CHARSET = utf8mb4;
