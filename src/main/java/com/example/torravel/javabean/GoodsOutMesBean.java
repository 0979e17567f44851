/*
 * Holds one goods-out order as plain data: order-level fields plus lists of loose goods, packages
 * and payments. Each field has a getter and setter that only read or write it, so nothing is
 * computed, parsed or validated on the way in or out. Amounts kept as text, such as actualAmount
 * or totalAmount, reach callers exactly as set, while billAmount, discountAmount and offsetAmount
 * are doubles. Two different GoodsBean classes exist: the order's goods list uses
 * GoodsOutMesBean.GoodsBean, but each package's goods list uses PackagesBean.GoodsBean, whose
 * quantity, bagSale and type have other Java types.
 */
package com.example.torravel.javabean;

import java.io.Serializable;
import java.util.List;

/**
 * The outer class does not implement Serializable, but every nested class does. Each nested class
 * is static and holds no reference to an order instance, so each can be serialized on its own.
 */
public class GoodsOutMesBean {

    /**
     * Amounts come in two forms. actualAmount, arrearageAmount, creditAmount, giveChangeAmount,
     * receivableAmount and totalAmount are Strings that start as null. billAmount, depositAmount,
     * discountAmount and offsetAmount are doubles that start at 0.0, and pointAmount is an int.
     */
    private String actualAmount;
    private String address;
    private String arrearageAmount;
    private double billAmount;
    /**
     * billDate, notifyDate and revokeDate are raw longs that stay 0 until set. The class applies
     * no unit or time zone to them.
     */
    private long billDate;
    /**
     * billType, isNotify, isRead, orderType and status are plain ints with no range check. An
     * unset one reads as 0, not as a missing value.
     */
    private int billType;
    /**
     * clearFlag and orderStatus are kept as text, unlike status and billType. An unset one is
     * null, so a comparison such as "x".equals(getOrderStatus()) avoids a NullPointerException
     * where getOrderStatus().equals("x") would throw.
     */
    private String clearFlag;
    private String creditAmount;
    private String customerId;
    private String customerName;
    /**
     * Starts at 0.0, which is also the default for a double. Only setDepositAmount changes it
     * afterwards.
     */
    private double depositAmount=0;
    private String description;
    private double discountAmount;
    private String giveChangeAmount;
    private String goodsOutAccount;
    private String groupId;
    private String idCardNo;
    private int isNotify;
    private int isRead;
    private long notifyDate;
    private double offsetAmount;
    private String orderId;
    private String orderStatus;
    private int orderType;
    private int pointAmount;
    private String receivableAmount;
    private long revokeDate;
    private String revokeUser;
    private String screenName;
    private int status;
    private String totalAmount;
    private String userName;
    /**
     * Elements are GoodsOutMesBean.GoodsBean, the class declared after PackagesBean at order
     * level. They are not the GoodsBean nested inside PackagesBean.
     */
    private List<GoodsBean> goods;
    /**
     * goods, packages and payList all start as null and stay null until their setter runs. An
     * empty list and a null list are therefore separate states, and callers must check for null
     * before iterating.
     */
    private List<PackagesBean> packages;
    private List<PayBean> payList;



    /**
     * Returns the stored text unparsed, so a value such as "12.50" stays a String. null means it
     * was never set or was set to null.
     */
    public String getActualAmount() {
        return actualAmount;
    }

    public String getAddress() {
        return address;
    }

    public String getArrearageAmount() {
        return arrearageAmount;
    }

    /**
     * Returns the double as stored. Adding it to discountAmount or offsetAmount is ordinary
     * floating-point arithmetic, so 0.1 + 0.2 gives 0.30000000000000004, not exactly 0.3.
     */
    public double getBillAmount() {
        return billAmount;
    }

    public long getBillDate() {
        return billDate;
    }

    public int getBillType() {
        return billType;
    }

    public String getClearFlag() {
        return clearFlag;
    }

    public String getCreditAmount() {
        return creditAmount;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    /**
     * Returns 0.0 both when no deposit was set and when zero was set explicitly. The two cases
     * cannot be told apart.
     */
    public double getDepositAmount() {
        return depositAmount;
    }

    public String getDescription() {
        return description;
    }

    public double getDiscountAmount() {
        return discountAmount;
    }

    public String getGiveChangeAmount() {
        return giveChangeAmount;
    }

    public String getGoodsOutAccount() {
        return goodsOutAccount;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    /**
     * Returns the int as stored, and an unset field gives 0. The class attaches no meaning to
     * particular values.
     */
    public int getIsNotify() {
        return isNotify;
    }

    public int getIsRead() {
        return isRead;
    }

    public long getNotifyDate() {
        return notifyDate;
    }

    public double getOffsetAmount() {
        return offsetAmount;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public int getOrderType() {
        return orderType;
    }

    /**
     * pointAmount is an int, so a fractional point value cannot be held here.
     */
    public int getPointAmount() {
        return pointAmount;
    }

    public String getReceivableAmount() {
        return receivableAmount;
    }

    public long getRevokeDate() {
        return revokeDate;
    }

    public String getRevokeUser() {
        return revokeUser;
    }

    public String getScreenName() {
        return screenName;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Text, unlike PayBean.getTotalAmount, which returns a double. Comparing the order total with
     * a payment total therefore needs parsing first.
     */
    public String getTotalAmount() {
        return totalAmount;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * Stores the reference without trimming or parsing. null and empty strings are accepted as
     * they are.
     */
    public void setActualAmount(String actualAmount) {
        this.actualAmount = actualAmount;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setArrearageAmount(String arrearageAmount) {
        this.arrearageAmount = arrearageAmount;
    }

    /**
     * Accepts any double, including negative values, NaN and infinities, because nothing checks
     * the argument.
     */
    public void setBillAmount(double billAmount) {
        this.billAmount = billAmount;
    }

    public void setBillDate(long billDate) {
        this.billDate = billDate;
    }

    public void setBillType(int billType) {
        this.billType = billType;
    }

    public void setClearFlag(String clearFlag) {
        this.clearFlag = clearFlag;
    }

    public void setCreditAmount(String creditAmount) {
        this.creditAmount = creditAmount;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    /**
     * Replaces the initial 0.0. Passing 0 restores a state that reads the same as never having
     * been set.
     */
    public void setDepositAmount(double depositAmount) {
        this.depositAmount = depositAmount;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDiscountAmount(double discountAmount) {
        this.discountAmount = discountAmount;
    }

    public void setGiveChangeAmount(String giveChangeAmount) {
        this.giveChangeAmount = giveChangeAmount;
    }

    public void setGoodsOutAccount(String goodsOutAccount) {
        this.goodsOutAccount = goodsOutAccount;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public void setIsNotify(int isNotify) {
        this.isNotify = isNotify;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public void setNotifyDate(long notifyDate) {
        this.notifyDate = notifyDate;
    }

    public void setOffsetAmount(double offsetAmount) {
        this.offsetAmount = offsetAmount;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    /**
     * Takes an int, so the caller must round or truncate any fractional value before passing it.
     */
    public void setPointAmount(int pointAmount) {
        this.pointAmount = pointAmount;
    }

    public void setReceivableAmount(String receivableAmount) {
        this.receivableAmount = receivableAmount;
    }

    public void setRevokeDate(long revokeDate) {
        this.revokeDate = revokeDate;
    }

    public void setRevokeUser(String revokeUser) {
        this.revokeUser = revokeUser;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Returns the stored list itself, not a copy. Adding or removing elements through the result
     * changes this order's goods.
     */
    public List<GoodsBean> getGoods() {
        return goods;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up
     * here. Passing null brings back the unset state.
     */
    public void setGoods(List<GoodsBean> goods) {
        this.goods = goods;
    }

    /**
     * Returns the live list, whose elements are PackagesBean instances. It is null until
     * setPackages has been called.
     */
    public List<PackagesBean> getPackages() {
        return packages;
    }

    public void setPackages(List<PackagesBean> packages) {
        this.packages = packages;
    }

    /**
     * Returns the live payment list, or null if setPayList was never called.
     */
    public List<PayBean> getPayList() {
        return payList;
    }

    public void setPayList(List<PayBean> payList) {
        this.payList = payList;
    }

    /**
     * Describes one package in the order. Its goods field uses the simple name GoodsBean, which
     * here resolves to the GoodsBean nested inside PackagesBean: within this body, that member
     * class shadows the outer GoodsOutMesBean.GoodsBean.
     */
    public static class PackagesBean implements Serializable{

        /**
         * Unlike the order's double discountAmount, this package's discountAmount, packagePrice
         * and totalPrice are Strings. Values moved between the two levels need explicit
         * conversion.
         */
        private String discountAmount;
        private int isShowSelect;
        private String packageId;
        private String packageKeyword;
        private String packageName;
        private String packagePrice;
        /**
         * packageQuantity is an int defaulting to 0, while the package prices beside it are text.
         */
        private int packageQuantity;
        private String totalPrice;
        /**
         * Holds PackagesBean.GoodsBean elements. For example, getQuantity on one returns a double
         * such as 2.0, while the same call on an element of the order's own goods list returns a
         * String such as "2".
         */
        private List<GoodsBean> goods;

        public String getDiscountAmount() {
            return discountAmount;
        }

        public int getIsShowSelect() {
            return isShowSelect;
        }

        public String getPackageId() {
            return packageId;
        }

        public String getPackageKeyword() {
            return packageKeyword;
        }

        public String getPackageName() {
            return packageName;
        }

        public String getPackagePrice() {
            return packagePrice;
        }

        public int getPackageQuantity() {
            return packageQuantity;
        }

        public String getTotalPrice() {
            return totalPrice;
        }

        public void setDiscountAmount(String discountAmount) {
            this.discountAmount = discountAmount;
        }

        public void setIsShowSelect(int isShowSelect) {
            this.isShowSelect = isShowSelect;
        }

        public void setPackageId(String packageId) {
            this.packageId = packageId;
        }

        public void setPackageKeyword(String packageKeyword) {
            this.packageKeyword = packageKeyword;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public void setPackagePrice(String packagePrice) {
            this.packagePrice = packagePrice;
        }

        public void setPackageQuantity(int packageQuantity) {
            this.packageQuantity = packageQuantity;
        }

        public void setTotalPrice(String totalPrice) {
            this.totalPrice = totalPrice;
        }

        /**
         * Returns the shared list reference. Its element type is PackagesBean.GoodsBean, so code
         * written against GoodsOutMesBean.GoodsBean will not compile when applied to these
         * elements.
         */
        public List<GoodsBean> getGoods() {
            return goods;
        }

        public void setGoods(List<GoodsBean> goods) {
            this.goods = goods;
        }

            /**
             * Line item inside a package. Compared with the order-level GoodsBean, it keeps
             * bagSale and type as Strings and quantity as a double, and it adds isShowSelect.
             * Neither class extends the other, so an instance of one cannot be assigned to a
             * variable of the other.
             */
            public static class GoodsBean implements Serializable{

                private String accessoryUnit;
                private String bagSale;
                private String batchNumber;
                private String bulkQuantity;
                private String bulkUnit;
                private String companyId;
                private String goodsName;
                private String groupId;
                private String itemId;
                private String orderId;
                private String outId;
                private String outUnit;
                private String packingQuantity;
                private String price;
                private String primaryUnit;
                /**
                 * Defaults to 0.0, so an item whose quantity was never set cannot be told apart
                 * from one with quantity zero.
                 */
                private double quantity;
                private String type;
                private String userId;
                private String userName;
                /**
                 * A plain int defaulting to 0. The class gives no meaning to any particular value.
                 */
                private int isShowSelect;

                public String getAccessoryUnit() {
                    return accessoryUnit;
                }

                /**
                 * Returns bagSale as text, whereas the order-level GoodsBean returns an int from
                 * its getter of the same name.
                 */
                public String getBagSale() {
                    return bagSale;
                }

                public String getBatchNumber() {
                    return batchNumber;
                }

                public String getBulkQuantity() {
                    return bulkQuantity;
                }

                public String getBulkUnit() {
                    return bulkUnit;
                }

                public String getCompanyId() {
                    return companyId;
                }

                public String getGoodsName() {
                    return goodsName;
                }

                public String getGroupId() {
                    return groupId;
                }

                public int getIsShowSelect() {
                    return isShowSelect;
                }

                public String getItemId() {
                    return itemId;
                }

                public String getOrderId() {
                    return orderId;
                }

                public String getOutId() {
                    return outId;
                }

                public String getOutUnit() {
                    return outUnit;
                }

                public String getPackingQuantity() {
                    return packingQuantity;
                }

                public String getPrice() {
                    return price;
                }

                public String getPrimaryUnit() {
                    return primaryUnit;
                }

                /**
                 * Returns a double, so a value like 1.5 survives as a number. The order-level
                 * GoodsBean carries the same quantity only as text.
                 */
                public double getQuantity() {
                    return quantity;
                }

                public String getType() {
                    return type;
                }

                public String getUserId() {
                    return userId;
                }

                public String getUserName() {
                    return userName;
                }

                public void setAccessoryUnit(String accessoryUnit) {
                    this.accessoryUnit = accessoryUnit;
                }

                public void setBagSale(String bagSale) {
                    this.bagSale = bagSale;
                }

                public void setBatchNumber(String batchNumber) {
                    this.batchNumber = batchNumber;
                }

                public void setBulkQuantity(String bulkQuantity) {
                    this.bulkQuantity = bulkQuantity;
                }

                public void setBulkUnit(String bulkUnit) {
                    this.bulkUnit = bulkUnit;
                }

                public void setCompanyId(String companyId) {
                    this.companyId = companyId;
                }

                public void setGoodsName(String goodsName) {
                    this.goodsName = goodsName;
                }

                public void setGroupId(String groupId) {
                    this.groupId = groupId;
                }

                public void setIsShowSelect(int isShowSelect) {
                    this.isShowSelect = isShowSelect;
                }

                public void setItemId(String itemId) {
                    this.itemId = itemId;
                }

                public void setOrderId(String orderId) {
                    this.orderId = orderId;
                }

                public void setOutId(String outId) {
                    this.outId = outId;
                }

                public void setOutUnit(String outUnit) {
                    this.outUnit = outUnit;
                }

                public void setPackingQuantity(String packingQuantity) {
                    this.packingQuantity = packingQuantity;
                }

                public void setPrice(String price) {
                    this.price = price;
                }

                public void setPrimaryUnit(String primaryUnit) {
                    this.primaryUnit = primaryUnit;
                }

                /**
                 * Accepts any double, including negative and fractional values, without checking
                 * it.
                 */
                public void setQuantity(double quantity) {
                    this.quantity = quantity;
                }

                /**
                 * Stores type as text, whereas the order-level GoodsBean takes an int here.
                 */
                public void setType(String type) {
                    this.type = type;
                }

                public void setUserId(String userId) {
                    this.userId = userId;
                }

                public void setUserName(String userName) {
                    this.userName = userName;
                }
            }
        }

        /**
         * Line item in the order's own goods list. Here bagSale and type are ints, quantity is a
         * String, and there is no isShowSelect field.
         */
        public static class GoodsBean implements Serializable{

            private String accessoryUnit;
            /**
             * Stored as an int and read through both getBagSale and isBagSale.
             */
            private int bagSale;
            private String batchNumber;
            private String bulkQuantity;
            private String bulkUnit;
            private String companyId;
            private String goodsName;
            private String groupId;
            private String itemId;
            private String orderId;
            private String outId;
            private String outUnit;
            private String packingQuantity;
            private String price;
            private String primaryUnit;
            /**
             * Text, not a number: "3" and "3.0" are different values to equals. Callers that
             * compare or sum quantities must parse them first.
             */
            private String quantity;
            private int type;
            private String userId;
            private String userName;

            public String getAccessoryUnit() {
                return accessoryUnit;
            }

            public int getBagSale() {
                return bagSale;
            }

            public String getBatchNumber() {
                return batchNumber;
            }

            public String getBulkQuantity() {
                return bulkQuantity;
            }

            public String getBulkUnit() {
                return bulkUnit;
            }

            public String getCompanyId() {
                return companyId;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public String getGroupId() {
                return groupId;
            }

            public String getItemId() {
                return itemId;
            }

            public String getOrderId() {
                return orderId;
            }

            public String getOutId() {
                return outId;
            }

            public String getOutUnit() {
                return outUnit;
            }

            public String getPackingQuantity() {
                return packingQuantity;
            }

            public String getPrice() {
                return price;
            }

            public String getPrimaryUnit() {
                return primaryUnit;
            }

            /**
             * Returns the quantity text unparsed, or null when it was never set.
             */
            public String getQuantity() {
                return quantity;
            }

            public int getType() {
                return type;
            }

            public String getUserId() {
                return userId;
            }

            public String getUserName() {
                return userName;
            }

            /**
             * Returns the same int as getBagSale. Despite the is prefix it does not return a
             * boolean, so a caller wanting yes or no must compare the result itself.
             */
            public int isBagSale() {
                return bagSale;
            }

            public void setAccessoryUnit(String accessoryUnit) {
                this.accessoryUnit = accessoryUnit;
            }

            /**
             * Stores any int. Both getBagSale and isBagSale then return exactly this value.
             */
            public void setBagSale(int bagSale) {
                this.bagSale = bagSale;
            }

            public void setBatchNumber(String batchNumber) {
                this.batchNumber = batchNumber;
            }

            public void setBulkQuantity(String bulkQuantity) {
                this.bulkQuantity = bulkQuantity;
            }

            public void setBulkUnit(String bulkUnit) {
                this.bulkUnit = bulkUnit;
            }

            public void setCompanyId(String companyId) {
                this.companyId = companyId;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public void setGroupId(String groupId) {
                this.groupId = groupId;
            }

            public void setItemId(String itemId) {
                this.itemId = itemId;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }

            public void setOutId(String outId) {
                this.outId = outId;
            }

            public void setOutUnit(String outUnit) {
                this.outUnit = outUnit;
            }

            public void setPackingQuantity(String packingQuantity) {
                this.packingQuantity = packingQuantity;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public void setPrimaryUnit(String primaryUnit) {
                this.primaryUnit = primaryUnit;
            }

            /**
             * Stores the text as given, so "1,5" or an empty string are accepted just like "1.5".
             */
            public void setQuantity(String quantity) {
                this.quantity = quantity;
            }

            /**
             * Stores type as an int with no range check. An unset type reads as 0.
             */
            public void setType(int type) {
                this.type = type;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

        }

    /**
     * One payment entry in the order's payList. Its totalAmount is a double while the order's own
     * totalAmount is a String, so 10.0 here and "10.00" on the order only match after parsing.
     */
    public static class PayBean implements Serializable{

        private String orderStatus;
        /**
         * A plain int that is stored unchanged. This class defines no values for it.
         */
        private int payway;
        /**
         * streamId is a long and tradeNo is text. Neither is tied to the order's orderId by any
         * code here.
         */
        private long streamId;
        private String subject;
        private double totalAmount;
        private String tradeNo;

        public String getOrderStatus() {
            return orderStatus;
        }

        public int getPayway() {
            return payway;
        }

        public long getStreamId() {
            return streamId;
        }

        public String getSubject() {
            return subject;
        }

        /**
         * Returns the payment amount as a double, and 0.0 when it was never set.
         */
        public double getTotalAmount() {
            return totalAmount;
        }

        public String getTradeNo() {
            return tradeNo;
        }

        public void setOrderStatus(String orderStatus) {
            this.orderStatus = orderStatus;
        }

        public void setPayway(int payway) {
            this.payway = payway;
        }

        public void setStreamId(long streamId) {
            this.streamId = streamId;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public void setTotalAmount(double totalAmount) {
            this.totalAmount = totalAmount;
        }

        public void setTradeNo(String tradeNo) {
            this.tradeNo = tradeNo;
        }
    }
    }
