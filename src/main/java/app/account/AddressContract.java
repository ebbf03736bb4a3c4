/*
 * Presenter contract for an address form with tabbed province, city and district selection, plus
 * name and phone validation.
 */
package app.account;

public interface AddressContract extends Presenter<AddressView> {


    void selectTab(int index);

    void selectProvince(String s);

    void selectCity(String s);

    void selectDistrict(String s);

    boolean validateAddress(String name, String phone);
}
