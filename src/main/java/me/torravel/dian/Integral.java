/*
 * Holds one record of eight fields: an id, user and store identifiers, two Long amounts, a
 * description and two Boolean flags. Values come in through the constructors or setters and come
 * back unchanged through the getters, with no checks or derived values.
 */
package me.torravel.dian;

public class Integral {
    private Long id;
    private String userId;
    private String storeId;
    private Long consume;
    private Long integral;
    private String description;
    /**
     * The flags are Boolean wrappers, so each one can be null as well as true or false, and
     * callers that unbox them must check for null first.
     */
    private Boolean integralsw;
    private Boolean descriptionsw;

    /**
     * Leaves every field null.
     */
    public Integral() {
    }

    public Long getConsume() {
        return consume;
    }

    public String getDescription() {
        return description;
    }

    public Boolean getDescriptionsw() {
        return descriptionsw;
    }

    public Long getId() {
        return id;
    }

    public Long getIntegral() {
        return integral;
    }

    public Boolean getIntegralsw() {
        return integralsw;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getUserId() {
        return userId;
    }

    public void setConsume(Long consume) {
        this.consume = consume;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDescriptionsw(Boolean descriptionsw) {
        this.descriptionsw = descriptionsw;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIntegral(Long integral) {
        this.integral = integral;
    }

    public void setIntegralsw(Boolean integralsw) {
        this.integralsw = integralsw;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Sets only id and leaves the other seven fields null.
     */
    public Integral(Long id) {
        this.id = id;
    }

    /**
     * Arguments are assigned in field order: id, userId, storeId, consume, integral, description,
     * integralsw, descriptionsw.
     */
    public Integral(Long id, String userId, String storeId, Long consume, Long integral, String description, Boolean integralsw, Boolean descriptionsw) {
        this.id = id;
        this.userId = userId;
        this.storeId = storeId;
        this.consume = consume;
        this.integral = integral;
        this.description = description;
        this.integralsw = integralsw;
        this.descriptionsw = descriptionsw;
    }
}
