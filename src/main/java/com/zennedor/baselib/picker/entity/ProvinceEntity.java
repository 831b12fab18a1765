package com.zennedor.baselib.picker.entity;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * Province of the address picker, with its cities and their areas (JSON keys name, code,
 * citylist, arealist). The picker shows each level by its name.
 */
public class ProvinceEntity extends PickerPlace {
    private List<Citys> citylist;

    public List<Citys> getCitylist() {
        return citylist;
    }

    public void setCitylist(List<Citys> citylist) {
        this.citylist = citylist;
    }

    public static class Citys extends PickerPlace {
        private List<Areas> arealist;

        public List<Areas> getArealist() {
            return arealist;
        }

        public void setArealist(List<Areas> arealist) {
            this.arealist = arealist;
        }

        public static class Areas extends PickerPlace {
        }
    }
}

/** What every level of the address picker has: a name, which the picker shows, and a code. */
class PickerPlace implements IPickerViewData {
    private String name;
    private String code;

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }
}
