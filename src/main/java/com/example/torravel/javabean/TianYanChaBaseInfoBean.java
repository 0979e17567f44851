/*
 * Holds a company registration lookup response: an int error_code, a reason text, and a ResultBean
 * with the company record. ResultBean keeps capital, registration, tax and credit codes, industry,
 * address and status as Strings. Its timestamps are longs, and its small codes, scores and flags
 * are ints. The outer bean only wraps these three values: nothing reads error_code before result
 * is used, and every setter stores its argument without checks. Field names mirror the keys of the
 * sample response, including error_code with its underscore.
 */
package com.example.torravel.javabean;

public class TianYanChaBaseInfoBean {


    /**
     * error_code : 0
     * reason : query success!
     * result : {"actualCapital":"14165700","actualCapitalCurrency":"CNY","alias":"酒仙网","approvedTime":1426406400000,"base":"nx","businessScope":"许可经营项目：销售、生产预包装食品、保健食品、保健用品、化妆品、母婴用品（凭有效许可证经营）；一般经营项目：组织文化交流活动（不含营业性演出）；企业形象策划，商品信息咨询。（依法不须经批准的项目，经相关部门批准后方可开展经营活动）。","companyId":165224,"companyOrgType":"有限责任公司","companyType":9,"correctCompanyId":"2297592153","creditCode":"9165010268593140XY","estiblishTime":1412697600000,"flag":0,"id":2297592153,"industry":"批发和零售业","isMicroEnt":0,"legalPersonId":4188301,"logo":"http://atts.tianyancha.com/atts/logo_2297592153.png?x-oss-process=image/resize,m_fixed,w_80","name":"宁夏酒仙网电子商务股份有限公司","orgNumber":"68593140-X","percentileScore":23,"property5":"http://static.tianyancha.com/property5/p1.png","regCapital":"10000万人民币","regCapitalCurrency":"CNY","regInstitute":"宁夏回族自治区市场监督管理局","regLocation":"宁夏回族自治区银川市经济技术开发区湖畔东街138号绿地21城G01号地下二楼108室","regNumber":"640128200017342","regStatus":"存续","sourceFlag":"http://www.tianyancha.com/company/2297592153","taxNumber":"9165010268593140XY","type":1,"updateTimes":1484457840000,"updatetime":1484457840000}
     */

    private int error_code;
    /**
     * Free text; in the sample it accompanies error_code 0.
     */
    private String reason;
    /**
     * A nested object that stays null when never set; check getResult() for null before reading
     * its fields.
     */
    private ResultBean result;

    public int getError_code() {
        return error_code;
    }

    public String getReason() {
        return reason;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * The company record. Many identifiers are Strings even where the sample shows only digits,
     * such as actualCapital and regNumber. As text they keep any leading zeros, and codes like
     * orgNumber and creditCode can carry letters and hyphens.
     */
    public static class ResultBean {
        /**
         * actualCapital : 14165700
         * actualCapitalCurrency : CNY
         * alias : 酒仙网
         * approvedTime : 1426406400000
         * base : nx
         * businessScope : 许可经营项目：销售、生产预包装食品、保健食品、保健用品、化妆品、母婴用品（凭有效许可证经营）；一般经营项目：组织文化交流活动（不含营业性演出）；企业形象策划，商品信息咨询。（依法不须经批准的项目，经相关部门批准后方可开展经营活动）。
         * companyId : 165224
         * companyOrgType : 有限责任公司
         * companyType : 9
         * correctCompanyId : 2297592153
         * creditCode : 9165010268593140XY
         * estiblishTime : 1412697600000
         * flag : 0
         * id : 2297592153
         * industry : 批发和零售业
         * isMicroEnt : 0
         * legalPersonId : 4188301
         * logo : http://atts.tianyancha.com/atts/logo_2297592153.png?x-oss-process=image/resize,m_fixed,w_80
         * name : 宁夏酒仙网电子商务股份有限公司
         * orgNumber : 68593140-X
         * percentileScore : 23
         * property5 : http://static.tianyancha.com/property5/p1.png
         * regCapital : 10000万人民币
         * regCapitalCurrency : CNY
         * regInstitute : 宁夏回族自治区市场监督管理局
         * regLocation : 宁夏回族自治区银川市经济技术开发区湖畔东街138号绿地21城G01号地下二楼108室
         * regNumber : 640128200017342
         * regStatus : 存续
         * sourceFlag : http://www.tianyancha.com/company/2297592153
         * taxNumber : 9165010268593140XY
         * type : 1
         * updateTimes : 1484457840000
         * updatetime : 1484457840000
         */

        private String actualCapital;
        /**
         * actualCapitalCurrency and regCapitalCurrency carry the currency separately.
         * actualCapital is bare digits, while regCapital is display text with units in it, so only
         * actualCapital can be parsed as a number.
         */
        private String actualCapitalCurrency;
        /**
         * alias and name are separate Strings; the sample alias is a short form, and name is the
         * full registered name.
         */
        private String alias;
        /**
         * approvedTime, estiblishTime, updateTimes and updatetime are longs; the sample values
         * have thirteen digits, more than an int holds.
         */
        private long approvedTime;
        private String base;
        private String businessScope;
        /**
         * companyId is an int while id is a long. The sample companyId 165224 fits an int, but the
         * sample id 2297592153 exceeds the int maximum 2,147,483,647, so id needs long.
         */
        private int companyId;
        private String companyOrgType;
        private int companyType;
        /**
         * A String whose sample value has the same digits as id. Compare it with Long.toString(id)
         * or parse it first, since a String and a Long are never equal under equals.
         */
        private String correctCompanyId;
        /**
         * In the sample, creditCode and taxNumber hold the same text; both are stored, and nothing
         * keeps them in step.
         */
        private String creditCode;
        private long estiblishTime;
        private int flag;
        private long id;
        private String industry;
        /**
         * An int read through getIsMicroEnt, not a boolean. The sample 0 is also the unset
         * default, so absence and 0 read the same.
         */
        private int isMicroEnt;
        private int legalPersonId;
        /**
         * No key for it in the sample, so it stays null unless set, while legalPersonId beside it
         * reads 0 when unset.
         */
        private String legalPersonName;
        private String logo;
        private String name;
        private String orgNumber;
        private int percentileScore;
        /**
         * property5, logo and sourceFlag hold link text in the sample; they are plain Strings, not
         * parsed or validated as URLs.
         */
        private String property5;
        private String regCapital;
        private String regCapitalCurrency;
        private String regInstitute;
        private String regLocation;
        private String regNumber;
        /**
         * Status arrives as display text, not a code, so checks against it are string comparisons.
         */
        private String regStatus;
        private String sourceFlag;
        private String taxNumber;
        /**
         * type and companyType are two separate int fields with their own accessors. The sample
         * holds 1 and 9, and neither is checked against any range.
         */
        private int type;
        /**
         * updateTimes and updatetime differ only in case and a trailing s, and they carry the same
         * value in the sample. Each has its own setter, so setting one leaves the other unchanged.
         */
        private long updateTimes;
        private long updatetime;

        public String getActualCapital() {
            return actualCapital;
        }

        public String getActualCapitalCurrency() {
            return actualCapitalCurrency;
        }

        public String getAlias() {
            return alias;
        }

        public long getApprovedTime() {
            return approvedTime;
        }

        public String getBase() {
            return base;
        }

        public String getBusinessScope() {
            return businessScope;
        }

        public int getCompanyId() {
            return companyId;
        }

        public String getCompanyOrgType() {
            return companyOrgType;
        }

        public int getCompanyType() {
            return companyType;
        }

        public String getCorrectCompanyId() {
            return correctCompanyId;
        }

        public String getCreditCode() {
            return creditCode;
        }

        public long getEstiblishTime() {
            return estiblishTime;
        }

        public int getFlag() {
            return flag;
        }

        /**
         * Returns the long id; casting it to int would wrap the sample 2297592153 to -1997375143
         * (2297592153 - 4294967296).
         */
        public long getId() {
            return id;
        }

        public String getIndustry() {
            return industry;
        }

        public int getIsMicroEnt() {
            return isMicroEnt;
        }

        public int getLegalPersonId() {
            return legalPersonId;
        }

        public String getLegalPersonName() {
            return legalPersonName;
        }

        public String getLogo() {
            return logo;
        }

        public String getName() {
            return name;
        }

        public String getOrgNumber() {
            return orgNumber;
        }

        public int getPercentileScore() {
            return percentileScore;
        }

        public String getProperty5() {
            return property5;
        }

        public String getRegCapital() {
            return regCapital;
        }

        public String getRegCapitalCurrency() {
            return regCapitalCurrency;
        }

        public String getRegInstitute() {
            return regInstitute;
        }

        public String getRegLocation() {
            return regLocation;
        }

        public String getRegNumber() {
            return regNumber;
        }

        public String getRegStatus() {
            return regStatus;
        }

        public String getSourceFlag() {
            return sourceFlag;
        }

        public String getTaxNumber() {
            return taxNumber;
        }

        public int getType() {
            return type;
        }

        public long getUpdateTimes() {
            return updateTimes;
        }

        public long getUpdatetime() {
            return updatetime;
        }

        public void setActualCapital(String actualCapital) {
            this.actualCapital = actualCapital;
        }

        public void setActualCapitalCurrency(String actualCapitalCurrency) {
            this.actualCapitalCurrency = actualCapitalCurrency;
        }

        public void setAlias(String alias) {
            this.alias = alias;
        }

        public void setApprovedTime(long approvedTime) {
            this.approvedTime = approvedTime;
        }

        public void setBase(String base) {
            this.base = base;
        }

        public void setBusinessScope(String businessScope) {
            this.businessScope = businessScope;
        }

        public void setCompanyId(int companyId) {
            this.companyId = companyId;
        }

        public void setCompanyOrgType(String companyOrgType) {
            this.companyOrgType = companyOrgType;
        }

        public void setCompanyType(int companyType) {
            this.companyType = companyType;
        }

        public void setCorrectCompanyId(String correctCompanyId) {
            this.correctCompanyId = correctCompanyId;
        }

        public void setCreditCode(String creditCode) {
            this.creditCode = creditCode;
        }

        public void setEstiblishTime(long estiblishTime) {
            this.estiblishTime = estiblishTime;
        }

        public void setFlag(int flag) {
            this.flag = flag;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setIndustry(String industry) {
            this.industry = industry;
        }

        public void setIsMicroEnt(int isMicroEnt) {
            this.isMicroEnt = isMicroEnt;
        }

        public void setLegalPersonId(int legalPersonId) {
            this.legalPersonId = legalPersonId;
        }

        public void setLegalPersonName(String legalPersonName) {
            this.legalPersonName = legalPersonName;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOrgNumber(String orgNumber) {
            this.orgNumber = orgNumber;
        }

        public void setPercentileScore(int percentileScore) {
            this.percentileScore = percentileScore;
        }

        public void setProperty5(String property5) {
            this.property5 = property5;
        }

        public void setRegCapital(String regCapital) {
            this.regCapital = regCapital;
        }

        public void setRegCapitalCurrency(String regCapitalCurrency) {
            this.regCapitalCurrency = regCapitalCurrency;
        }

        public void setRegInstitute(String regInstitute) {
            this.regInstitute = regInstitute;
        }

        public void setRegLocation(String regLocation) {
            this.regLocation = regLocation;
        }

        public void setRegNumber(String regNumber) {
            this.regNumber = regNumber;
        }

        public void setRegStatus(String regStatus) {
            this.regStatus = regStatus;
        }

        public void setSourceFlag(String sourceFlag) {
            this.sourceFlag = sourceFlag;
        }

        public void setTaxNumber(String taxNumber) {
            this.taxNumber = taxNumber;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUpdateTimes(long updateTimes) {
            this.updateTimes = updateTimes;
        }

        public void setUpdatetime(long updatetime) {
            this.updatetime = updatetime;
        }
    }
}
