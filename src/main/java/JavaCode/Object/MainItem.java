package JavaCode.Object;

public class MainItem {
}
