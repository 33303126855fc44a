/*
 * Carries a request's data as mutable String properties, each paired with a getter and setter that
 * store and return the value unchanged, with no validation, conversion or copying. Callers fill it
 * field by field; nothing here decides which fields are required.
 */
package com.lorrovio.app.apiurl3;

public class Api3Body {

    private String is_renzheng;
    private String info_id;
    private String plan_id;
    /**
     * channel_id, mobile and source start with fixed literals, so a body built without setters
     * still holds these three; setting one to null clears its default.
     */
    private String channel_id = "288";
    private String mobile = "Android";
    private String source = "h5";
    private String identification;

    /**
     * apply_name through credit_history have no initializer, so each stays null until its setter
     * runs.
     */
    private String apply_name;
    /**
     * Numeric-sounding values such as age and loan are kept as String; nothing parses or bounds
     * them, so "abc" or "-5" is stored unchanged.
     */
    private String age ;
    private String sex;
    private String province;
    private String loan ;
    private String loan_term;
    private String loan_use;
    private String has_social ;
    private String has_fund ;
    private String life_insurance;
    private String monthly_income ;
    private String house_property ;
    private String car_property ;
    private String zhima_credit;
    private String credit_card_limit ;
    private String micro_loan ;
    private String huabei ;
    private String baitiao ;
    private String education ;
    private String professional ;
    private String enterprise_license ;
    private String salary_type ;
    private String enterprise_type ;
    private String credit_history;
    /**
     * content, phone and code, like answer_time and contact_in_advance below, also start null.
     */
    private String content;
    private String phone;
    private String code;

    private String answer_time;
    private String contact_in_advance;

    /**
     * Accessor names copy the underscored field names, e.g. getIs_renzheng for is_renzheng, so
     * renaming a field means renaming its getter and setter to keep them matched.
     */
    public String getIs_renzheng() {
        return is_renzheng;
    }

    public void setIs_renzheng(String is_renzheng) {
        this.is_renzheng = is_renzheng;
    }

    public String getInfo_id() {
        return info_id;
    }

    public void setInfo_id(String info_id) {
        this.info_id = info_id;
    }

    public String getPlan_id() {
        return plan_id;
    }

    public void setPlan_id(String plan_id) {
        this.plan_id = plan_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getChannel_id() {
        return channel_id;
    }

    /**
     * Overwrites the "288" default with whatever is passed, including null or an empty string;
     * nothing keeps a value present.
     */
    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    public String getMobile() {
        return mobile;
    }

    /**
     * Replaces the "Android" default outright; instances where this is never called keep the
     * default.
     */
    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getSource() {
        return source;
    }

    /**
     * As with the other defaults, "h5" stays only until this is called.
     */
    public void setSource(String source) {
        this.source = source;
    }

    public String getIdentification() {
        return identification;
    }

    public void setIdentification(String identification) {
        this.identification = identification;
    }

    public String getApply_name() {
        return apply_name;
    }

    public void setApply_name(String apply_name) {
        this.apply_name = apply_name;
    }

    public String getAge() {
        return age;
    }

    /**
     * Stores the age text as given; an age of 30 must be passed as "30", and no range check
     * applies.
     */
    public void setAge(String age) {
        this.age = age;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getLoan() {
        return loan;
    }

    /**
     * The loan value is stored verbatim, so a choice between "5,000" and "5000" is left to the
     * caller.
     */
    public void setLoan(String loan) {
        this.loan = loan;
    }

    public String getLoan_term() {
        return loan_term;
    }

    public void setLoan_term(String loan_term) {
        this.loan_term = loan_term;
    }

    public String getLoan_use() {
        return loan_use;
    }

    public void setLoan_use(String loan_use) {
        this.loan_use = loan_use;
    }

    public String getHas_social() {
        return has_social;
    }

    public void setHas_social(String has_social) {
        this.has_social = has_social;
    }

    public String getHas_fund() {
        return has_fund;
    }

    public void setHas_fund(String has_fund) {
        this.has_fund = has_fund;
    }

    public String getLife_insurance() {
        return life_insurance;
    }

    public void setLife_insurance(String life_insurance) {
        this.life_insurance = life_insurance;
    }

    public String getMonthly_income() {
        return monthly_income;
    }

    /**
     * Monthly income stays a string too; any conversion to a number is left to whoever reads it.
     */
    public void setMonthly_income(String monthly_income) {
        this.monthly_income = monthly_income;
    }

    public String getHouse_property() {
        return house_property;
    }

    public void setHouse_property(String house_property) {
        this.house_property = house_property;
    }

    public String getCar_property() {
        return car_property;
    }

    public void setCar_property(String car_property) {
        this.car_property = car_property;
    }

    public String getZhima_credit() {
        return zhima_credit;
    }

    /**
     * When a setter is called twice, the second value replaces the first; nothing keeps earlier
     * values.
     */
    public void setZhima_credit(String zhima_credit) {
        this.zhima_credit = zhima_credit;
    }

    public String getCredit_card_limit() {
        return credit_card_limit;
    }

    public void setCredit_card_limit(String credit_card_limit) {
        this.credit_card_limit = credit_card_limit;
    }

    public String getMicro_loan() {
        return micro_loan;
    }

    public void setMicro_loan(String micro_loan) {
        this.micro_loan = micro_loan;
    }

    public String getHuabei() {
        return huabei;
    }

    public void setHuabei(String huabei) {
        this.huabei = huabei;
    }

    public String getBaitiao() {
        return baitiao;
    }

    public void setBaitiao(String baitiao) {
        this.baitiao = baitiao;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getProfessional() {
        return professional;
    }

    public void setProfessional(String professional) {
        this.professional = professional;
    }

    public String getEnterprise_license() {
        return enterprise_license;
    }

    public void setEnterprise_license(String enterprise_license) {
        this.enterprise_license = enterprise_license;
    }

    public String getSalary_type() {
        return salary_type;
    }

    public void setSalary_type(String salary_type) {
        this.salary_type = salary_type;
    }

    public String getEnterprise_type() {
        return enterprise_type;
    }

    public void setEnterprise_type(String enterprise_type) {
        this.enterprise_type = enterprise_type;
    }

    public String getCredit_history() {
        return credit_history;
    }

    public void setCredit_history(String credit_history) {
        this.credit_history = credit_history;
    }

    public String getAnswer_time() {
        return answer_time;
    }

    /**
     * answer_time is plain text with no format enforced, so whatever time representation the
     * caller chooses is stored as is.
     */
    public void setAnswer_time(String answer_time) {
        this.answer_time = answer_time;
    }

    public String getContact_in_advance() {
        return contact_in_advance;
    }

    /**
     * The class defines no constructor, equals, hashCode or toString, so two bodies with equal
     * fields are still compared by identity.
     */
    public void setContact_in_advance(String contact_in_advance) {
        this.contact_in_advance = contact_in_advance;
    }
}
