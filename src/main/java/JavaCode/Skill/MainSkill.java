package JavaCode.Skill;

public class MainSkill {
}
