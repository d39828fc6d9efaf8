package cn.ralravik.data.sql.dao;

/**
 * 各表 Dao 的基类；读写都经 ContentProxy 进行。
 */
public class BaseDao {
}
