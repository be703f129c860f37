package JavaCode.Object;

public class Item extends MainItem {
}
