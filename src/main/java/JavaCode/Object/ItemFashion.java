package JavaCode.Object;

public class ItemFashion extends MainItem {
}
