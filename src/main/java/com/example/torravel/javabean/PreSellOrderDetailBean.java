/*
 * Holds the reply for one pre-sell order's details as plain data. The outer object carries a
 * numeric code, a message and a DataBean, and the DataBean holds order-level amounts, people,
 * dates and a list of GoodsItemsBean lines. All three classes are Serializable with the same
 * serialVersionUID, so Java serialization can write and read the whole tree as one graph. No
 * method computes anything: each getter returns its field and each setter overwrites it. Several
 * amount and id setters come in int and long or double pairs, and both setters of a pair write the
 * same field.
 */
package com.example.torravel.javabean;

import java.io.Serializable;
import java.util.List;

/**
 * @desc 预售单详情
 */
public class PreSellOrderDetailBean implements Serializable {
    /**
     * Java serialization compares this value when it reads a stream, so changing it makes streams
     * written with the old value fail with InvalidClassException.
     */
    public static final long serialVersionUID = 42L;
    /**
     * code : 0
     * data : {"presellId":1,"customerId":0,"customerName":"串kugttjgh","depositAmount":100,"totalAmount":200,"discountAmount":0.99,"finalAmount":100000.11,"payableAmount":99,"description":"None msg","revokeUserName":"操作员","operatorUserId":0,"revokeDate":0,"presellDate":0,"goodsItems":[{"itemId":"1","type":"1","goodsName":"规格名称","price":100,"quantity":1,"subtotal":2000,"primaryUnit":"瓶","bagSale":0,"accessoryUnit":"","bulkUnit":"","packingQuantity":"500ml","bulkQuantity":"","batchNumber":""}],"operatorUserName":"","address":"","firstLatter":"","account":"","idCardNo":"","screenName":""}
     * message : SUCCESS
     */

    private int code;
    /**
     * This is null until setData is called, so callers must check getData before dereferencing it.
     */
    private DataBean data;
    private String message;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * This class must be Serializable because the outer bean holds it as a field; serializing the
     * outer object with a non-serializable data value would throw NotSerializableException.
     */
    public static class DataBean implements Serializable {
        public static final long serialVersionUID = 42L;
        /**
         * presellId : 1
         * customerId : 0
         * customerName : 串kugttjgh
         * depositAmount : 100
         * totalAmount : 200
         * discountAmount : 0.99
         * finalAmount : 100000.11
         * payableAmount : 99
         * description : None msg
         * revokeUserName : 操作员
         * operatorUserId : 0
         * revokeDate : 0
         * presellDate : 0
         * goodsItems : [{"itemId":"1","type":"1","goodsName":"规格名称","price":100,"quantity":1,"subtotal":2000,"primaryUnit":"瓶","bagSale":0,"accessoryUnit":"","bulkUnit":"","packingQuantity":"500ml","bulkQuantity":"","batchNumber":""}]
         * operatorUserName :
         * address :
         * firstLatter :
         * account :
         * idCardNo :
         * screenName :
         */

        private long presellId;
        private long customerId;
        private String customerName;
        /**
         * Money amounts are doubles, so a value like 100000.11 is stored as the nearest binary
         * fraction. Summing or display should round rather than compare with ==.
         */
        private double depositAmount;
        private double totalAmount;
        private double discountAmount;
        private double finalAmount;
        private double payableAmount;
        private String description;
        private String revokeUserName;
        private long operatorUserId;
        /**
         * revokeDate and presellDate are raw longs with no conversion in this class. A reader sees
         * 0, the field default, when the value was never set.
         */
        private long revokeDate;
        private long presellDate;
        private String operatorUserName;
        private String address;
        private String firstLatter;
        private String account;
        private String idCardNo;
        private String screenName;
        /**
         * This is null until setGoodsItems runs, because the bean never creates an empty list.
         * Iterate only after a null check.
         */
        private List<GoodsItemsBean> goodsItems;
        /**
         * orderStatus is absent from the sample payload above. As a primitive int it reads 0
         * whenever it was never set, so a real 0 cannot be told apart from a missing value.
         */
        private int orderStatus;
        public int getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(int orderStatus) {
            this.orderStatus = orderStatus;
        }

        public long getPresellId() {
            return presellId;
        }

        public long getCustomerId() {
            return customerId;
        }

        public String getCustomerName() {
            return customerName;
        }

        public double getDepositAmount() {
            return depositAmount;
        }

        public double getTotalAmount() {
            return totalAmount;
        }

        public double getDiscountAmount() {
            return discountAmount;
        }

        public double getFinalAmount() {
            return finalAmount;
        }

        public double getPayableAmount() {
            return payableAmount;
        }

        public String getDescription() {
            return description;
        }

        public String getRevokeUserName() {
            return revokeUserName;
        }

        public long getOperatorUserId() {
            return operatorUserId;
        }

        public long getRevokeDate() {
            return revokeDate;
        }

        public long getPresellDate() {
            return presellDate;
        }

        public String getOperatorUserName() {
            return operatorUserName;
        }

        public String getAddress() {
            return address;
        }

        public String getFirstLatter() {
            return firstLatter;
        }

        public String getAccount() {
            return account;
        }

        public String getIdCardNo() {
            return idCardNo;
        }

        public String getScreenName() {
            return screenName;
        }

        /**
         * Returns the held list itself, not a copy, so adding or removing lines through the result
         * changes this bean.
         */
        public List<GoodsItemsBean> getGoodsItems() {
            return goodsItems;
        }

        /**
         * This is the int overload of the presellId setter. The value widens to long, so
         * setPresellId(1) and setPresellId(1L) both store 1, and Java picks this overload for any
         * int-typed argument.
         */
        public void setPresellId(int presellId) {
            this.presellId = presellId;
        }

        public void setCustomerId(long customerId) {
            this.customerId = customerId;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        /**
         * Because int and double overloads both exist, an int argument such as 100 binds here and
         * is stored as 100.0. A double argument binds to the double overload further down.
         */
        public void setDepositAmount(int depositAmount) {
            this.depositAmount = depositAmount;
        }

        public void setTotalAmount(int totalAmount) {
            this.totalAmount = totalAmount;
        }

        /**
         * Only whole numbers pass through this overload. A fractional discount such as 0.99 must
         * be a double expression so that setDiscountAmount(double) is chosen.
         */
        public void setDiscountAmount(int discountAmount) {
            this.discountAmount = discountAmount;
        }

        public void setFinalAmount(int finalAmount) {
            this.finalAmount = finalAmount;
        }

        /**
         * Unlike the other amounts, payableAmount has a single double setter, so an int argument
         * widens to double implicitly.
         */
        public void setPayableAmount(double payableAmount) {
            this.payableAmount = payableAmount;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setRevokeUserName(String revokeUserName) {
            this.revokeUserName = revokeUserName;
        }

        /**
         * This pairs with setOperatorUserId(long) below. Both write the long field, and an int
         * widens to it without change.
         */
        public void setOperatorUserId(int operatorUserId) {
            this.operatorUserId = operatorUserId;
        }

        public void setRevokeDate(long revokeDate) {
            this.revokeDate = revokeDate;
        }

        public void setPresellDate(long presellDate) {
            this.presellDate = presellDate;
        }

        public void setOperatorUserName(String operatorUserName) {
            this.operatorUserName = operatorUserName;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setFirstLatter(String firstLatter) {
            this.firstLatter = firstLatter;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public void setIdCardNo(String idCardNo) {
            this.idCardNo = idCardNo;
        }

        public void setScreenName(String screenName) {
            this.screenName = screenName;
        }

        /**
         * Stores the caller's list reference, so later changes the caller makes to that list show
         * through getGoodsItems.
         */
        public void setGoodsItems(List<GoodsItemsBean> goodsItems) {
            this.goodsItems = goodsItems;
        }

        public void setPresellId(long presellId) {
            this.presellId = presellId;
        }

        /**
         * This is the double overload. A long argument also binds here by widening, because no
         * long overload exists.
         */
        public void setTotalAmount(double totalAmount) {
            this.totalAmount = totalAmount;
        }

        public void setDepositAmount(double depositAmount) {
            this.depositAmount = depositAmount;
        }

        public void setDiscountAmount(double discountAmount) {
            this.discountAmount = discountAmount;
        }

        /**
         * Any double, fractional values included, lands unchanged in finalAmount; for example,
         * 100000.11 from the sample.
         */
        public void setFinalAmount(double finalAmount) {
            this.finalAmount = finalAmount;
        }

        /**
         * Java chooses this overload for long arguments. Int arguments prefer
         * setOperatorUserId(int) as the more specific match.
         */
        public void setOperatorUserId(long operatorUserId) {
            this.operatorUserId = operatorUserId;
        }

        /**
         * One goods line of the order. It must stay Serializable because DataBean's goodsItems
         * list holds these objects and is serialized with it.
         */
        public static class GoodsItemsBean implements Serializable {
            public static final long serialVersionUID = 42L;
            /**
             * itemId : 1
             * type : 1
             * goodsName : 规格名称
             * price : 100
             * quantity : 1
             * subtotal : 2000
             * primaryUnit : 瓶
             * bagSale : 0
             * accessoryUnit :
             * bulkUnit :
             * packingQuantity : 500ml
             * bulkQuantity :
             * batchNumber :
             */

            private String itemId;
            private String type;
            private String goodsName;
            private double price;
            /**
             * quantity is a double so it can hold fractions. price, quantity and subtotal are
             * stored independently, and the bean never derives subtotal from the other two.
             */
            private double quantity;
            private double subtotal;
            private String primaryUnit;
            /**
             * A plain int with no checks; 0 is both the sample value and the default when unset.
             */
            private int bagSale;
            private String accessoryUnit;
            private String bulkUnit;
            /**
             * packingQuantity and bulkQuantity are free text, so a value like 500ml carries its
             * unit and must be parsed before any arithmetic.
             */
            private String packingQuantity;
            private String bulkQuantity;
            private String batchNumber;
            /**
             * outUnit is not in the sample payload and stays null unless setOutUnit is called.
             */
            private String outUnit;

            public String getOutUnit() {
                return outUnit;
            }

            public void setOutUnit(String outUnit) {
                this.outUnit = outUnit;
            }

            public String getItemId() {
                return itemId;
            }

            public String getType() {
                return type;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public double getPrice() {
                return price;
            }

            public double getQuantity() {
                return quantity;
            }

            public double getSubtotal() {
                return subtotal;
            }

            public String getPrimaryUnit() {
                return primaryUnit;
            }

            public int getBagSale() {
                return bagSale;
            }

            public String getAccessoryUnit() {
                return accessoryUnit;
            }

            public String getBulkUnit() {
                return bulkUnit;
            }

            public String getPackingQuantity() {
                return packingQuantity;
            }

            public String getBulkQuantity() {
                return bulkQuantity;
            }

            public String getBatchNumber() {
                return batchNumber;
            }

            public void setItemId(String itemId) {
                this.itemId = itemId;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            /**
             * The int overloads of price, quantity and subtotal follow. An int such as 100 widens
             * to 100.0, while the double overloads at the end take fractional values.
             */
            public void setPrice(int price) {
                this.price = price;
            }

            public void setQuantity(int quantity) {
                this.quantity = quantity;
            }

            public void setSubtotal(int subtotal) {
                this.subtotal = subtotal;
            }

            public void setPrimaryUnit(String primaryUnit) {
                this.primaryUnit = primaryUnit;
            }

            public void setBagSale(int bagSale) {
                this.bagSale = bagSale;
            }

            public void setAccessoryUnit(String accessoryUnit) {
                this.accessoryUnit = accessoryUnit;
            }

            public void setBulkUnit(String bulkUnit) {
                this.bulkUnit = bulkUnit;
            }

            public void setPackingQuantity(String packingQuantity) {
                this.packingQuantity = packingQuantity;
            }

            public void setBulkQuantity(String bulkQuantity) {
                this.bulkQuantity = bulkQuantity;
            }

            public void setBatchNumber(String batchNumber) {
                this.batchNumber = batchNumber;
            }

            /**
             * This is the double overload. Fractional prices such as 9.5 bind here and are kept
             * unchanged.
             */
            public void setPrice(double price) {
                this.price = price;
            }

            public void setQuantity(double quantity) {
                this.quantity = quantity;
            }

            public void setSubtotal(double subtotal) {
                this.subtotal = subtotal;
            }
        }
    }
}
