/*
 * Maps the reply that refills the shipper's verification form, nested as response.cont. Unlike
 * most replies here it has no code or msg field, so a caller cannot read a status from it. The
 * object only carries values; it makes no checks.
 */
package com.zalnolor.BeiDouTianYu_H.bean.JavaBean;

/**
 * 货主认证信息回显 (shipperApi/getOwnerByUserId)
 */
public class Bean_Identify_UserInfo {

    private ResponseBean response;

    public ResponseBean getResponse() {
        return response;
    }

    public static class ResponseBean {
        private ContBean cont;

        public ContBean getCont() {
            return cont;
        }

        /**
         * One cont carries both the personal and the company verification fields; any group the
         * reply leaves out stays null.
         */
        public static class ContBean {
            private String id;
            // 个人认证
            private String realName;
            private String idNumber;
            private String personalPhoto;
            private String idImage1;
            private String idImage2;
            // 企业认证
            private String companyLogoPic;
            private String busLicLmage;
            private String contracter;
            private String address;
            private String legalPersonal;
            private String legalId;

            public String getId() {
                return id;
            }

            /**
             * Each getter returns the raw value with no trimming and no default, so a form field
             * refilled from here may receive null.
             */
            public String getRealName() {
                return realName;
            }

            public String getIdNumber() {
                return idNumber;
            }

            public String getPersonalPhoto() {
                return personalPhoto;
            }

            public String getIdImage1() {
                return idImage1;
            }

            public String getIdImage2() {
                return idImage2;
            }

            public String getCompanyLogoPic() {
                return companyLogoPic;
            }

            public String getBusLicLmage() {
                return busLicLmage;
            }

            public String getContracter() {
                return contracter;
            }

            public String getAddress() {
                return address;
            }

            public String getLegalPersonal() {
                return legalPersonal;
            }

            public String getLegalId() {
                return legalId;
            }
        }
    }
}
