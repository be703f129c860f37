package JavaCode.Object;

public class ItemHair extends MainItem {
}
