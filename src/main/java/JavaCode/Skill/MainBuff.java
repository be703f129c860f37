package JavaCode.Skill;

public class MainBuff {
}
