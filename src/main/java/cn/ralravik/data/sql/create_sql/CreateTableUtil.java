/*
 * Reflects over the entity classes in sqlClass and prints SQLite text to standard output instead
 * of running it. createTable prints one CREATE TABLE statement per class, and createClassDao
 * prints the source of a matching Dao class. Both read only declared fields that carry
 * SQlAnnotation, and split them into KEY fields, which form the primary key and the WHERE clause,
 * and NORMAL fields. getSQLType maps a field's type text to a column type, and toUpperCaseFirstOne
 * builds getter and setter names from field names. Column order follows getDeclaredFields, whose
 * order the JVM does not promise.
 */
package cn.ralravik.data.sql.create_sql;

import cn.ralravik.data.sql.entity.BloodOxygen;
import cn.ralravik.data.sql.entity.BloodPressure;
import cn.ralravik.data.sql.entity.DataUpdateStatus;
import cn.ralravik.data.sql.entity.DevDaySport;
import cn.ralravik.data.sql.entity.DevGpsSport;
import cn.ralravik.data.sql.entity.DevMixSport;
import cn.ralravik.data.sql.entity.DevSet;
import cn.ralravik.data.sql.entity.DevSport;
import cn.ralravik.data.sql.entity.GpsPoint;
import cn.ralravik.data.sql.entity.GpsStepInfoPoint;
import cn.ralravik.data.sql.entity.HeartData;
import cn.ralravik.data.sql.entity.HeartDayData;
import cn.ralravik.data.sql.entity.SleepData;
import cn.ralravik.data.sql.entity.SleepSourceData;
import cn.ralravik.data.sql.entity.UserInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * 说明：
 * 1、根据类（表）结构动态生成建表语句和 Dao 代码，并输出到控制台；
 * <p>
 * 2、目前支持常用数据类型，如有需要适配某个类型自己在根据具体类型在 getSQLType 中增加。
 */
public class CreateTableUtil {

    /** 存放实体类 */
    public static final Class[] sqlClass = {
            UserInfo.class,
            DevSet.class,
            DevSport.class,
            DevMixSport.class,
            DevDaySport.class,
            DataUpdateStatus.class,
            SleepData.class,
            SleepSourceData.class,
            DevGpsSport.class,
            GpsPoint.class,
            HeartData.class,
            HeartDayData.class,
            GpsStepInfoPoint.class,
            BloodPressure.class,
            BloodOxygen.class};


    /**
     * 创建全部表
     */
    public static void createAllTable() {
        // Prints a start line, then one statement for each entry of sqlClass in array order, then
        // an end line; a class that fails to load is only reported inside createTable, and the
        // loop goes on.
        System.out.println("开始输出建表语句：");
        for (int i = 0; i < sqlClass.length; i++) {
            createTable(sqlClass[i]);
        }
        System.out.println("建表语句输出结束");
    }

    /**
     * Prints a Dao class for claz. It has an upsert, a getter and a delete, each matched on all
     * KEY fields, plus c2b and b2c converters that cover KEY and NORMAL fields in declared order.
     */
    public static void createClassDao(Class claz){
        //全部的 普通的 关键字
        ArrayList <Field> fieldList_all = new ArrayList<Field> ();
        ArrayList <Field> fieldList_normal = new ArrayList<Field> ();
        ArrayList <Field> fieldList_key = new ArrayList<Field> ();

        try {
            // A ClassNotFoundException here is caught below and only printed, so no Dao text is
            // output for that class.
            Class c = Class.forName(claz.getName());
            String classname = c.getSimpleName();
            Field[] fields = c.getDeclaredFields();

            for(int index = 0;index<fields.length;index++){
                Field field  = fields[index];
                if (field.isAnnotationPresent(SQlAnnotation.class)) {
                    //得到该注解
                    SQlAnnotation sqlAnnotation = field.getAnnotation(SQlAnnotation.class);
                    if(sqlAnnotation == null) continue;

                    // Only NORMAL and KEY place a field; KEY fields go to the key list, and both
                    // kinds go to fieldList_all, which drives the converters.
                    switch (sqlAnnotation.value()){
                        case NORMAL:
                            fieldList_all.add(field);
                            fieldList_normal.add(field);
                            break;
                        case KEY:
                            fieldList_all.add(field);
                            fieldList_key.add(field);
                            break;
                    }
                }
            }

            // The leading space lets classname+mType form a parameter declaration such as "Foo
            // mFoo", and it also separates the getter calls in the argument array text.
            String mType = " m" + classname;

            StringBuilder strB_normal = new StringBuilder();
            StringBuilder strB_key = new StringBuilder();

            StringBuilder strB_key_para = new StringBuilder();
            StringBuilder strB_key_fun_para = new StringBuilder();

            // Builds four strings in one pass. For keys a (String) and b (long) in class Foo they
            // become "a = ? and b = ?", " mFoo.getA(), mFoo.getB()", "String a,long b" and "a,b";
            // only the last index gets no trailing comma.
            for(int index = 0;index < fieldList_key.size(); index++){
                Field field = fieldList_key.get(index);

                if(index == 0){
                    strB_key.append(field.getName()+ " = ?");
                }else{
                    strB_key.append(" and "+field.getName()+" = ?");
                }

                if(index == fieldList_key.size()-1){
                    strB_key_para.append(mType+".get"+toUpperCaseFirstOne(field.getName())+"()");
                    strB_key_fun_para.append(field.getType().getSimpleName().toString()+" "+field.getName());
                    strB_normal.append(field.getName());
                }else{
                    strB_key_para.append(mType+".get"+toUpperCaseFirstOne(field.getName())+"(),");
                    strB_key_fun_para.append(field.getType().getSimpleName().toString()+" "+field.getName()+",");
                    strB_normal.append(field.getName()+",");
                }
            }

            String key_where_lib_sql = strB_key.toString() ;
            // Carries the closing "});", so each printed call that appends it is complete.
            String key_lib_sql_args_sql = "new String [] {"+strB_key_para.toString()+"});";

            System.out.println("public class "+classname+"Dao {");


            // The printed upsert queries by key, updates when a row exists and inserts otherwise,
            // and reports success when the result is not -1.
            System.out.println(" public static boolean bleDataResult("+classname+mType+"){");

            System.out.println(" Cursor cursor = ContentProxy.query(" +"\""+" select * from "+ classname+" where "+ key_where_lib_sql +"\","+key_lib_sql_args_sql);
            System.out.println(" int v;");
            System.out.println("if (cursor.moveToNext()) {");
            System.out.println("v = ContentProxy.update(" +"\""+classname+"\""+",b2c("+mType+")," +"\""+key_where_lib_sql+"\","+key_lib_sql_args_sql);
            System.out.println("}else{");
            System.out.println("v = ContentProxy.insert(" +"\""+classname+"\""+",b2c("+mType+"));");
            System.out.println("}");

            System.out.println("  return v != -1;");
            System.out.println("}");

            // The printed getter is named get plus the class name and takes the key fields as
            // parameters; their bare names fill the argument array.
            System.out.println("public static "+classname+" get"+toUpperCaseFirstOne(classname)+"("+strB_key_fun_para.toString()+"){");
            System.out.println(" Cursor cursor = ContentProxy.query("+ "\" select * from "+ classname+" where "+ key_where_lib_sql+"\",new String [] {"+strB_normal+"});");
            System.out.println("   if (cursor.moveToNext()) {\n" +
                    "            return c2b(cursor);\n" +
                    "        } else {\n" +
                    "            return null;\n" +
                    "        }");
            System.out.println("}");

            // The printed delete uses the same key WHERE clause as the upsert.
            System.out.println("public static int delete("+classname+mType+"){");
            System.out.println("return ContentProxy.delete("+"\""+classname+"\", "+ "\""+ key_where_lib_sql +"\","+key_lib_sql_args_sql);
            System.out.println("}");

            // c2b and b2c are built side by side, so each field gets one cursor read and one put
            // under the same column name.
            StringBuilder strB_c2b = new StringBuilder();
            StringBuilder strB_b2c = new StringBuilder();

            strB_c2b.append("public static "+classname+" c2b(Cursor cursor) {\n");
            strB_c2b.append(classname+" m"+classname+" = new "+classname+"();\n");

            strB_b2c.append(" public static ContentValues b2c("+classname+" m"+classname+") {\n");
            strB_b2c.append("  ContentValues values = new ContentValues();\n");

            for (Field f : fieldList_all) {
                // The Cursor getter is named from the field's simple type name with its first
                // letter upper case, so an int field produces "cursor.getInt(...)"; a boolean is
                // read with getInt and compared with 0.
                boolean isBool = f.getType() == boolean.class;
                strB_c2b.append(" m"+classname+"."+ "set"+toUpperCaseFirstOne(f.getName())+"(cursor.get"+(isBool ? "Int" : toUpperCaseFirstOne(f.getType().getSimpleName().toString()))+"(cursor.getColumnIndex("+
                        "\""+f.getName()+"\""+"))"+(isBool ? " != 0" : "")+");\n");

                strB_b2c.append("values.put(" +"\""+f.getName()+"\""+", m"+classname+"."+"get"+toUpperCaseFirstOne(f.getName())+"());\n");
            }

            // Both builders are closed with their return and a brace before printing, and the
            // class's closing brace is printed last.
            StringBuilder value = strB_c2b.append("return m"+classname+";");
            value.append("}");

            StringBuilder value2 = strB_b2c.append("  return values;");
            value2.append("}");


            System.out.println(value.toString());
            System.out.println(value2.toString());

            System.out.println("}");

        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

    }



    /**
     * 创建实体类数据对应的表
     */
    public static void createTable(Class claz) {
        //普通的 关键字带类型 关键字
        StringBuilder create_table = new StringBuilder();
        StringBuilder keys_type = new StringBuilder();
        StringBuilder keys = new StringBuilder();

        // Prints one CREATE TABLE statement for claz. Key columns are written first, then normal
        // columns, then the PRIMARY KEY clause.
        try {
            Class c = Class.forName(claz.getName());
            String classname = c.getSimpleName();

            Field[] fields = c.getDeclaredFields();

            for(int index = 0;index<fields.length;index++){
                Field field  = fields[index];
                if (field.isAnnotationPresent(SQlAnnotation.class)) {
                    //得到该注解
                    SQlAnnotation sqlAnnotation = field.getAnnotation(SQlAnnotation.class);
                    if(sqlAnnotation == null) continue;

                    // NORMAL columns are joined with ", ". Each KEY column gets a trailing ", " in
                    // keys_type because keys are written before the normal columns, while keys
                    // collects bare names for the PRIMARY KEY clause.
                    switch (sqlAnnotation.value()){
                        case NORMAL:
                            if(create_table.toString().length() > 0){
                                create_table.append(", "+field.getName()+getSQLType(field.getGenericType().toString()));
                            }else{
                                create_table.append(field.getName()+getSQLType(field.getGenericType().toString()));
                            }
                            break;
                        case KEY:
                            keys_type.append(field.getName()+getSQLType(field.getGenericType().toString())+", ");
                            if(keys.length() > 0){
                                keys.append(","+field.getName());
                            }else{
                                keys.append(field.getName());
                            }
                            break;
                    }
                }
            }

            // A class with no annotated fields produces a // note instead of a statement.
            if(keys_type.length() <= 0 && create_table.length() <= 0){
                System.out.println("//"+classname+"没有成员属性或者是属性没有添加注解。");
            }else{
                StringBuilder strB = new StringBuilder();
                String choose_key = "";
                // keys_type already ends in ", ". The clause therefore needs its own leading comma
                // only when normal columns sit in between; with keys only, "a TEXT, " is followed
                // directly by " PRIMARY KEY (".
                if(create_table.length() > 0){
                    choose_key = " , PRIMARY KEY (";
                }else{
                    choose_key = " PRIMARY KEY (";
                }

                // Example: keys a (String) and b (long) and normal field c (int) in class Foo give
                // "CREATE TABLE IF NOT EXISTS Foo(a TEXT, b INTEGER, c INTEGER , PRIMARY KEY
                // (a,b))"; with no KEY fields the PRIMARY KEY clause is left out.
                strB.append("CREATE TABLE IF NOT EXISTS "+classname+"("+keys_type.toString()+create_table.toString()
                        +((keys.length() > 0)?choose_key+keys.toString()+")":"") +")");

                System.out.println(strB.toString());

            }
        } catch (ClassNotFoundException e) {
            // The failure is only printed, and the caller gets no signal.
            e.printStackTrace();
        }

    }

    /**
     * Matches the text of Type.toString, where primitives appear bare, such as "int", and classes
     * appear as "class java.lang.Integer". Any other type, generic ones included, returns the
     * empty result, so the column is written with no type.
     */
    public static String getSQLType(String sqlClass){
        String result = "";
        if(sqlClass.equals("boolean")||sqlClass.equals("class java.lang.Boolean")
                ||sqlClass.equals("byte")||sqlClass.equals("class java.lang.Byte")
                ||sqlClass.equals("char")||sqlClass.equals("class java.lang.Character")
                ||sqlClass.equals("int")||sqlClass.equals("class java.lang.Integer")
                ||sqlClass.equals("long")||sqlClass.equals("class java.lang.Long")
                ||sqlClass.equals("short")||sqlClass.equals("class java.lang.Short")){
            return " INTEGER";
        }else if(sqlClass.equals("class java.lang.String")){
            return " TEXT";
        }else if(sqlClass.equals("double")||sqlClass.equals("class java.lang.Double")
                ||sqlClass.equals("float")||sqlClass.equals("class java.lang.Float")){
            return " REAL";
        }
        return result;
    }

    /**
     * Prints the Dao source for index 14 of sqlClass, which is BloodOxygen.class.
     */
    public static void main(String[] args) {
        createClassDao(sqlClass[14]);
    }

    /**
     * Returns s unchanged when it already starts upper case, else upper-cases only the first char,
     * e.g. "userId" becomes "UserId"; an empty s throws StringIndexOutOfBoundsException from
     * charAt.
     */
    public static String toUpperCaseFirstOne(String s){
        if(Character.isUpperCase(s.charAt(0)))
            return s;
        return (new StringBuilder()).append(Character.toUpperCase(s.charAt(0))).append(s.substring(1)).toString();
    }

}
